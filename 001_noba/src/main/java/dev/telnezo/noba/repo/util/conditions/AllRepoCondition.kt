/*
 * Serialized as "all". check stops at the first failing condition and passes when checks is empty.
 */
package dev.telnezo.noba.repo.util.conditions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Passes if *all* [checks] return true.
 */
@Serializable
@SerialName("all")
data class AllRepoCondition(val checks: List<RepoCondition>) : RepoCondition {
    override fun check(): Boolean = checks.all(RepoCondition::check)
}
