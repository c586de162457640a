/*
 * Lists the trophy rarity tiers, each with a colour and an optional default pity count. Each tier
 * shows as a bold translated name, and its pity can be resolved for a given trophy.
 */
package dev.telnezo.noba.core.fishing.trophy

import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.text.bold
import net.minecraft.network.chat.Component

enum class TrophyRarity(val color: NobaColor, val pity: Int? = null) : NameableEnum {
    BRONZE(NobaColor.DARK_GRAY),
    SILVER(NobaColor.GRAY),
    GOLD(NobaColor.GOLD, 100),
    DIAMOND(NobaColor.AQUA, 600);

    override val displayName: Component get() {
        val key = "noba.fishing.trophy.rarity.${name.lowercase()}"
        return Component.translatable(key).withColor(color.rgb).bold()
    }

    // A per-trophy pity override from metadata takes precedence over the rarity's default
    fun pityAt(trophy: AbstractTrophy): Int? {
        // A trophy with no PITY entry for this tier falls back to the tier default, which is null
        // for BRONZE and SILVER.
        return trophy.metadata[Trophies.PITY]?.get(this) ?: pity
    }

    companion object {
        /**
         * Matching ignores case, so "gold" finds GOLD; unknown names return null.
         */
        fun getByName(name: String): TrophyRarity? = entries.find { it.name.equals(name, ignoreCase = true) }
    }
}
