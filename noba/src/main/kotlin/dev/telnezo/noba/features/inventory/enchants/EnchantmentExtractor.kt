package dev.telnezo.noba.features.inventory.enchants

import dev.telnezo.noba.core.enchantments.Enchantments
import dev.telnezo.noba.utils.mc.text.cleaned
import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack

/**
 * Reads the enchantments SkyBlock lists in a tooltip: after the name line, lines of comma-separated `Name IV`
 * entries, each entry line followed by the description lines of its last entry, up to a blank line.
 */
object EnchantmentExtractor {
    /**
     * The lazy name stops at the first space before a numeral, e.g. "Ultimate Wise V" gives
     * "Ultimate Wise" and "V".
     */
    private val ENCHANT = Regex("([A-Z][A-Za-z' -]*?) ([IVXLCDM]+)\\b")
    /**
     * The whole cleaned line must match, with entries joined only by ", ".
     */
    private val LINE = Regex("$ENCHANT(, $ENCHANT)*")

    private fun isEnchantLine(line: Component) = LINE.matches(line.string.cleaned)

    /**
     * Index 0 is the name line and is skipped; the result is -1 when no line qualifies.
     */
    fun findFirstLineIndex(lines: List<Component>): Int = lines.indices.firstOrNull { it > 0 && isEnchantLine(lines[it]) } ?: -1

    fun extract(item: ItemStack, lines: List<Component>): List<ParsedEnchantment> = buildList {
        for(line in lines) {
            // Parsing stops at the first blank line, which ends the enchantment block.
            if(line.string.isBlank()) break
            if(!isEnchantLine(line)) {
                // Description lines attach to the last parsed entry, and lines before any entry
                // are dropped.
                lastOrNull()?.description?.add(line)
                continue
            }
            for(match in ENCHANT.findAll(line.string.cleaned)) {
                val (name, numeral) = match.destructured
                // Unknown names still give an entry with null data, and lookup is by display name,
                // not by id.
                add(ParsedEnchantment(item, name, numeral, Enchantments.ENCHANTMENTS.values.firstOrNull { it.name == name }))
            }
        }
    }
}
