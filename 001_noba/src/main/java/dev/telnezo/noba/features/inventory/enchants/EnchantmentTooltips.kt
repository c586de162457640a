/*
 * Rewrites the enchantment section of SkyBlock item tooltips. When a tooltip is modified, it finds
 * the first enchant line and parses the enchants from there to the end of the tooltip. It then
 * deletes the original enchant block up to the first blank line and inserts rebuilt lines at the
 * same index. The rebuilt block holds the parsed enchants, either joined by commas in chunks or
 * one entry at a time depending on the display mode. It can be followed by a list of non-ultimate
 * enchantments that can apply to the item.
 */
package dev.telnezo.noba.features.inventory.enchants

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.InventoryConfig
import dev.telnezo.noba.core.Rarity
import dev.telnezo.noba.core.enchantments.AbstractEnchantment
import dev.telnezo.noba.core.enchantments.UltimateEnchantment
import dev.telnezo.noba.events.render.ModifyItemTooltipEvent
import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.items.ItemUtils.getAsSkyBlockItem
import dev.telnezo.noba.utils.items.ItemUtils.getSkyBlockId
import dev.telnezo.noba.utils.items.SkyBlockItemData
import dev.telnezo.noba.utils.mc.text.joinToText
import dev.telnezo.noba.utils.mc.text.toText
import net.minecraft.ChatFormatting
import net.minecraft.core.component.DataComponents
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentUtils
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.component.ItemLore

object EnchantmentTooltips {
    /**
     * A getter rather than a stored value, so each access reads the current config object and
     * setting changes apply on the next tooltip.
     */
    private val config: InventoryConfig.EnchantmentTooltipsConfig
        get() = NobaConfig.inventory.enchantmentTooltips

    init {
        ModifyItemTooltipEvent.register(::parseEnchants)
    }

    private fun parseEnchants(event: ModifyItemTooltipEvent) {
        if(!config.modifyTooltips) return

        val item = event.item
        val itemData = item.getAsSkyBlockItem()
        val enchantments = itemData?.enchantments

        // Can skip if item has no enchants or is unknown rarity
        if(itemData == null || enchantments.isNullOrEmpty()) return
        if(itemData.rarity == Rarity.UNKNOWN) return

        val lines = event.lines

        // Tooltips with only a single line can be ignored
        if(lines.size <= 1) return

        // Find where the enchants start.
        val enchantIndex = EnchantmentExtractor.findFirstLineIndex(lines)
        // Can skip this item if there's no enchants.
        if(enchantIndex == -1) return

        // The extractor receives every line from the first enchant line to the end of the tooltip,
        // not only the enchant block.
        val tooltipEnchants = lines.slice(enchantIndex..<lines.size)

        val parsedEnchantments = EnchantmentExtractor.extract(item, tooltipEnchants)
        // If nothing parses, the raw lore is logged and the tooltip is left untouched, because no
        // lines have been removed yet.
        if(parsedEnchantments.isEmpty()) {
            val message = "Failed to find any enchantments from item tooltip"
            ErrorLogging.log(
                message,
                Error(message),
                "Lore" to item.getOrDefault(DataComponents.LORE, ItemLore.EMPTY),
            )
            return
        }

        // Remove all of the enchant text
        while(lines.getOrNull(enchantIndex)?.string?.isBlank() == false) {
            lines.removeAt(enchantIndex)
        }

        // The removal loop stopped before the first blank line, so that separator is kept and the
        // rebuilt block lands directly above it.
        val newLines = mutableListOf<Component>()

        addEnchantList(newLines, parsedEnchantments, item)
        addMissingEnchants(newLines, itemData)

        // If the enchant list is empty, add a notice instead
        if(newLines.isEmpty()) {
            newLines.add(Component.translatable("noba.enchantTooltips.empty.line1").withStyle(ChatFormatting.RED))
            newLines.add(Component.translatable("noba.enchantTooltips.empty.line2", "/noba discord".toText().withStyle(ChatFormatting.AQUA)).withStyle(ChatFormatting.RED))
        }

        // Finally, insert the new lines
        newLines.asReversed().forEach {
            // Inserting the reversed list at one fixed index restores the original order: [A, B]
            // inserts B, then A in front of it, giving A, B.
            lines.add(enchantIndex, it)
        }
    }

    private fun addEnchantList(list: MutableList<Component>, enchants: List<ParsedEnchantment>, item: ItemStack) {
        val isSingleEnchantBook = item.getSkyBlockId() == "ENCHANTED_BOOK" && enchants.size == 1

        // NORMAL chunks only at six or more enchants. COMPACT chunks everything except a lone
        // enchant on an enchanted book, and LINES never chunks.
        val shouldBreakLines = when (config.displayMode) {
            EnchantmentDisplayMode.NORMAL -> enchants.size > 5
            EnchantmentDisplayMode.COMPACT -> !isSingleEnchantBook
            EnchantmentDisplayMode.LINES -> false
        }

        if (shouldBreakLines) {
            // With maxEnchantsPerLine 3 and seven enchants, this gives lines of 3, 3 and 1
            // enchants, each joined by a blue ", " and shown without descriptions.
            list.addAll(enchants.chunked(config.maxEnchantsPerLine).map { enchants ->
                enchants
                    .flatMap { it.toText(item, includeDescription = false) }
                    .joinToText(", ".toText().withStyle(ChatFormatting.BLUE))
            })
        } else {
            // A single-enchant book always shows descriptions, whatever the config flag says.
            val shouldShowDescription = isSingleEnchantBook || config.showDescriptions
            list.addAll(enchants.flatMap { it.toText(item, shouldShowDescription) })
        }
    }

    private fun addMissingEnchants(list: MutableList<Component>, item: SkyBlockItemData) {
        if(!config.showMissingEnchants.shouldDisplay()) return
        // We don't want to show the entire list of enchantments if given a non-enchanted item
        if(item.enchantments.isEmpty()) return

        // A null result means there is nothing to list, so the blank line and header below are
        // never added without entries under them.
        val missingEnchants = findMissing(item) ?: return

        list.add(Component.empty())
        list.add(Component.translatable("noba.enchantTooltips.missingEnchants").withStyle(ChatFormatting.BLUE))

        list.addAll(missingEnchants.chunked(config.maxEnchantsPerLine).map { enchants ->
            ComponentUtils.formatList(
                enchants.map { Component.literal(it.name) },
                Component.literal(", ")
            ).copy().withStyle(ChatFormatting.GRAY)
        })
    }

    private fun findMissing(item: SkyBlockItemData): List<AbstractEnchantment>? {
        // Items whose only enchantment is ultimate_one_for_all have no missing enchantments
        val skyBlockId = item.enchantments.keys.singleOrNull()?.id
        // This applies only when that is the sole key, because singleOrNull yields null for two or
        // more enchantments.
        if(skyBlockId == "ultimate_one_for_all") return null

        // Ultimate enchantments are never listed, and sorting by id keeps the listing order stable
        // between tooltips.
        val enchants = buildList {
            for(enchant in AbstractEnchantment.ENCHANTMENTS.values) {
                if(enchant is UltimateEnchantment) continue
                if(!enchant.canBeAppliedTo(item)) continue
                add(enchant)
            }
        }.sortedBy { it.id }

        // Turning an empty list into null lets the caller skip the whole section with a single
        // check.
        return enchants.ifEmpty { null }
    }
}
