/*
 * Turns one parsed enchantment on an item into tooltip lines: a name line coloured by tier and an
 * optional stacking-progress suffix, or the name followed by description lines. The name colour
 * comes from colorize, applied to the enchant or to the first override whose condition matches the
 * item. An enchant that was not recognised (null) is shown in dark red. Display settings are read
 * from the config on every call, so changes apply straight away.
 */
package dev.telnezo.noba.features.inventory.enchants

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.InventoryConfig
import dev.telnezo.noba.core.enchantments.AbstractEnchantment
import dev.telnezo.noba.core.enchantments.BaseEnchantment
import dev.telnezo.noba.core.enchantments.StackingEnchantment
import dev.telnezo.noba.core.enchantments.UltimateEnchantment
import dev.telnezo.noba.utils.NumberUtils
import dev.telnezo.noba.utils.NumberUtils.toAbbreviatedString
import dev.telnezo.noba.utils.items.ItemUtils
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.text.bold
import dev.telnezo.noba.utils.render.shaders.text.TextShaders
import dev.telnezo.noba.utils.render.shaders.text.impl.ChromaTextShader
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.world.item.ItemStack

class ParsedEnchantment(
    val item: ItemStack,
    val name: String,
    val numeral: String,
    val enchant: AbstractEnchantment?,
) {
    /**
     * Callers fill this list after construction; a non-empty list changes how toText builds the
     * name line.
     */
    val description: MutableList<Component> = mutableListOf()

    // Hecatomb values stay short enough to always show in full
    private fun shouldShowFullValue(enchant: AbstractEnchantment, value: Int): Boolean {
        // Holding shift shows the full value for every stacking enchant, not only hecatomb.
        return Client.instance.hasShiftDown() || (enchant.id == "hecatomb" && value < 100_000)
    }

    private fun getStackingProgress(): Component? {
        if (enchant !is StackingEnchantment) return null
        val item = ItemUtils.getAsSkyBlockItem(item) ?: return null
        // Returns null, and so no suffix, when the item is not a SkyBlock item or has no progress
        // entry for this enchant.
        val (_, value, cap) = item.stackingEnchantProgress[enchant] ?: return null

        return Component.empty().apply {
            append("(")
            if (shouldShowFullValue(enchant, value)) {
                append(NumberUtils.addSeparators(value))
            } else {
                append(value.toAbbreviatedString(decimals = 1))
            }
            // With no cap, only the current value appears inside the brackets.
            if (cap != null) {
                append("/${cap.toAbbreviatedString(decimals = 1)}")
            }
            append(")")
            withStyle(ChatFormatting.DARK_GRAY)
        }
    }

    private fun nameText(item: ItemStack, includeStacking: Boolean) = Component.empty().apply {
        val nameText = if (enchant == null) Component.literal("$name $numeral").withStyle(ChatFormatting.DARK_RED)
            else {
                // The Arabic tier drives the colour choice even when the Roman numeral is what
                // gets displayed.
                val arabic = NumberUtils.romanToArabic(numeral)
                colorize(
                    Component.literal("$name ${if (config.replaceRomanNumerals) arabic else numeral}"),
                    resolveOverride(item, enchant),
                    arabic
                )
            }
        append(nameText)
        if (includeStacking && config.showStackingProgress) {
            getStackingProgress()?.let { append(" ").append(it) }
        }
    }

    fun toText(item: ItemStack, includeDescription: Boolean): List<Component> = buildList {
        // Stacking progress goes on the name line only when descriptions are not requested or
        // there are none, so it never appears alongside description lines.
        add(nameText(item, !includeDescription || description.isEmpty()))
        if (description.isNotEmpty() && includeDescription) {
            addAll(description)
        }
    }

    companion object {
        private inline val config: InventoryConfig.EnchantmentTooltipsConfig
            get() = NobaConfig.inventory.enchantmentTooltips

        private fun resolveOverride(item: ItemStack, enchant: AbstractEnchantment): BaseEnchantment {
            // Ultimates ignore overrides; for any other enchant the first matching override wins,
            // so list order matters.
            if (enchant is UltimateEnchantment) return enchant
            return enchant.overrides.firstOrNull { it.`when`.check(item) }
                ?: enchant
        }

        private fun colorize(text: MutableComponent, enchant: BaseEnchantment, tier: Int): MutableComponent {
            return when {
                enchant is UltimateEnchantment -> text.withStyle(ChatFormatting.LIGHT_PURPLE).bold(true)
                // Checks run from highest to lowest, so with max 5, good 4 and average 3, tier 5
                // gets the max style, 4 good, 3 average and 2 bad.
                tier >= enchant.max -> text.apply {
                    // The chroma shader takes the place of the max colour; bold is applied in
                    // either case.
                    if (config.chromaMax) TextShaders.withTextShader(this, ChromaTextShader)
                    else withColor(config.maxColor)
                    if (config.boldMax) bold(true)
                }
                // A good threshold of -1 means the enchant has no separate good tier, so any tier
                // at or above -1 that is not max falls back to the average colour.
                tier >= enchant.good -> text.withColor(
                    if (enchant.good == -1) config.averageColor
                    else config.goodColor
                )
                tier >= enchant.average -> text.withColor(config.averageColor)
                else -> text.withColor(config.badColor)
            }
        }
    }
}
