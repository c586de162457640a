/*
 * Negates one nested condition, so a passing check becomes false and a failing one true.
 */
package dev.telnezo.noba.repo.util.conditions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("not")
data class InvertRepoCondition(val check: RepoCondition) : RepoCondition {
    override fun check(): Boolean = !this.check.check()
}
