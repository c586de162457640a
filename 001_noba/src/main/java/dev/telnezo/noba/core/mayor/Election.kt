/*
 * Serializable election data: the sitting mayor plus an optional current candidate list, where
 * each mayor may carry a minister, votes and its own candidates. Mayors and ministers both expose
 * perks through HasPerks, so callers can read them the same way.
 */
package dev.telnezo.noba.core.mayor

import kotlinx.serialization.Serializable

@Serializable
data class Election(
    val current: ElectionCandidates? = null,
    val mayor: Mayor,
) {
    @Serializable
    data class ElectionCandidates(
        val candidates: List<Mayor>,
        val year: Int,
    )

    @Serializable
    data class Mayor(
        override val key: String,
        val name: String,
        override val perks: List<Perk>,
        val minister: Minister? = null,
        val votes: Int = 0,
        val election: ElectionCandidates? = null,
    ) : HasPerks

    @Serializable
    data class Minister(
        override val key: String,
        val name: String,
        val perk: Perk,
    ) : HasPerks {
        /**
         * The single perk is wrapped in a new one-element list on each read; having no backing
         * field, it is not serialized.
         */
        override val perks: List<Perk> get() = listOf(perk)
    }

    @Serializable
    data class Perk(
        val name: String,
        val description: String,
        val minister: Boolean = false,
    )
}
