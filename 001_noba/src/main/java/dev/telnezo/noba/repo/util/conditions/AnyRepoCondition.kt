/*
 * Passes when at least one nested condition passes, stopping at the first success; an empty list
 * gives false.
 */
package dev.telnezo.noba.repo.util.conditions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("any")
data class AnyRepoCondition(val checks: List<RepoCondition>) : RepoCondition {
    override fun check(): Boolean = checks.any { it.check() }
}
