package dev.telnezo.noba.core.mayor

/** A mayor or minister in an election reply, with the perks it holds. */
interface HasPerks {
    /**
     * Mayors and ministers share this one shape for exposing their perks.
     */
    val key: String
    val perks: List<Election.Perk>
}
