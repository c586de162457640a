/*
 * Passes only when no nested check passes, acting as a NOR over the list.
 */
package dev.telnezo.noba.repo.util.conditions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("none")
data class NoneRepoCondition(
    val checks: List<RepoCondition>,
) : RepoCondition {
    override fun check(): Boolean {
        // An empty list yields true, and evaluation stops at the first passing check.
        return checks.none { it.check() }
    }
}
