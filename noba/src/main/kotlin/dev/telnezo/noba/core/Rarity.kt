package dev.telnezo.noba.core

import dev.telnezo.noba.utils.NobaColor
import net.minecraft.network.chat.MutableComponent
import net.minecraft.util.StringRepresentable

/**
 * Declaration order is the rarity order, so ranges and comparisons follow this list from UNKNOWN
 * to ADMIN.
 */
enum class Rarity(val color: NobaColor?) : StringRepresentable {
    UNKNOWN(null),
    COMMON(NobaColor.WHITE),
    UNCOMMON(NobaColor.GREEN),
    RARE(NobaColor.BLUE),
    EPIC(NobaColor.DARK_PURPLE),
    LEGENDARY(NobaColor.GOLD),
    MYTHIC(NobaColor.LIGHT_PURPLE),
    DIVINE(NobaColor.AQUA),
    SPECIAL(NobaColor.RED),
    VERY_SPECIAL(NobaColor.RED),
    ULTIMATE(NobaColor.DARK_RED),
    ADMIN(NobaColor.DARK_RED);

    /**
     * The serialized name is the lowercase constant name, e.g. very_special.
     */
    override fun getSerializedName() = name.lowercase()

    companion object {
        // Example: toList(RARE..LEGENDARY) gives RARE, EPIC, LEGENDARY, in declaration order.
        fun toList(range: ClosedRange<Rarity>) = entries.filter { it in range }

        /** Colours the text in the rarity's colour. */
        fun MutableComponent.rarityFormatted(rarity: Rarity): MutableComponent = apply { rarity.color?.let { withColor(it.rgb) } }

        /** The lore writes `VERY SPECIAL` with a space. */
        private val LORE_REGEX = Regex("\\b(${entries.drop(1).joinToString("|") { it.name.replace('_', ' ') }})\\b")

        /** The rarity the last non-blank lore line names first (`LEGENDARY SWORD`, `a RARE ...`), else UNKNOWN. */
        fun fromLore(lines: List<String>): Rarity {
            // Only the last non-blank line is checked, and an empty list gives UNKNOWN.
            val line = lines.lastOrNull { it.isNotBlank() } ?: return UNKNOWN
            // The match is case-sensitive and leftmost; UNKNOWN is not in the pattern, so it comes
            // only from the fallback.
            return LORE_REGEX.find(line)?.let { valueOf(it.groupValues[1].replace(' ', '_')) } ?: UNKNOWN
        }
    }
}
