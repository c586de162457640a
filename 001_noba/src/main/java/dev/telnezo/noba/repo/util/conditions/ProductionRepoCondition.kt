/*
 * Passes only when Fabric reports that the game is not running in a development environment.
 */
package dev.telnezo.noba.repo.util.conditions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import net.fabricmc.loader.api.FabricLoader

@Serializable
@SerialName("production")
object ProductionRepoCondition : RepoCondition {
    override fun check(): Boolean {
        return !FabricLoader.getInstance().isDevelopmentEnvironment
    }
}
