/*
 * Sealed, serializable root that every condition type implements through check.
 */
package dev.telnezo.noba.repo.util.conditions

import kotlinx.serialization.Serializable

@Serializable
sealed interface RepoCondition {
    fun check(): Boolean
}
