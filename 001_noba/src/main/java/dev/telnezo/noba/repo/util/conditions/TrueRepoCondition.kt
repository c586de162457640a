/*
 * Condition that always passes and carries no fields to serialize.
 */
package dev.telnezo.noba.repo.util.conditions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("true")
object TrueRepoCondition : RepoCondition {
    override fun check(): Boolean {
        return true
    }
}
