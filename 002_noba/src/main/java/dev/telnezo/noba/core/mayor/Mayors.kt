/*
 * Links each enum constant to a mayor id in the repository. The id is compared against the current
 * election's mayor and minister keys, and it is used to look up that mayor's perks in
 * Mayor.MAYORS.
 */
package dev.telnezo.noba.core.mayor

import dev.telnezo.noba.api.skyblock.MayorAPI

enum class Mayors(private val id: String) {
    AATROX("slayer"),
    COLE("mining"),
    DIANA("pets"),
    FOXY("events"),
    PAUL("dungeons"),
    DIAZ("economist"),
    MARINA("fishing"),
    FINNEGAN("farming"),
    DERPY("derp"),
    JERRY("jerry"),
    SCORPIUS("shady"),
    AURA("aura"),
    ;

    /**
     * Null when no repository mayor has this id, so getPerks then returns an empty list.
     */
    private val referenced get() = Mayor.MAYORS[id]

    fun isMayor(): Boolean {
        val election = MayorAPI.election ?: return false
        return election.mayor?.key == this.id
    }

    fun isMinister(): Boolean {
        val election = MayorAPI.election ?: return false
        return election.mayor?.minister?.key == this.id
    }

    fun isJerryMayor(): Boolean {
        return MayorAPI.jerry?.mayor == referenced
    }

    fun getPerks(): List<MayorPerk> = referenced?.mayorPerks.orEmpty()

    fun getActivePerks() = getPerks().filter { it.isActive }
}
