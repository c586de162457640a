/*
 * A condition that never passes, written as "false" in serialized data.
 */
package dev.telnezo.noba.repo.util.conditions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("false")
object FalseRepoCondition : RepoCondition {
    override fun check(): Boolean = false
}
