/*
 * Passes only when a mod with the given id is loaded through Fabric and its version lies within
 * the optional bounds.
 */
package dev.telnezo.noba.repo.util.conditions

import kotlin.jvm.optionals.getOrNull
import kotlinx.serialization.Serializable
import net.fabricmc.loader.api.FabricLoader
import net.fabricmc.loader.api.Version

@Serializable
sealed interface IModRepoCondition : RepoCondition {
    val id: String
    val min: Version?
    val max: Version?

    override fun check(): Boolean {
        val mod = FabricLoader.getInstance().getModContainer(id).getOrNull()
        // A mod that isn't loaded fails the check at once, whatever the bounds.
        val version = mod?.metadata?.version ?: return false
        val min = this.min
        val max = this.max

        // Both bounds are inclusive, so a version equal to min or max passes, and a null bound is
        // skipped.
        if (min != null && min > version) return false
        if (max != null && max < version) return false

        return true
    }
}
