package dev.telnezo.noba.features.slayers.inferno

import dev.telnezo.noba.utils.NobaColor

/** The Inferno Demonlord's (and its demons') Hellion shields, as their armor stands name them. */
enum class HellionShield(val color: NobaColor) {
    ASHEN(NobaColor.DARK_GRAY),
    SPIRIT(NobaColor.WHITE),
    CRYSTAL(NobaColor.AQUA),
    AURIC(NobaColor.YELLOW),
    ;

    companion object {
        /**
         * The match is case-sensitive and may occur anywhere in name; the first entry found wins,
         * and null means none.
         */
        fun getByName(name: String): HellionShield? = entries.firstOrNull { it.name in name }
    }
}
