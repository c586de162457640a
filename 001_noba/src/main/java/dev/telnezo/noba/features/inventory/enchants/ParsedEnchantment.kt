/*
 * Builds the tooltip lines for one enchantment parsed from an item. The first line is the name and
 * level, coloured by how the level compares with the enchantment's thresholds, with optional
 * stacking progress after it; any description lines follow. toText calls nameText, which picks an
 * item-specific override through resolveOverride, styles the text with colorize and appends
 * getStackingProgress. Settings are read again from the config on every access.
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
import dev.telnezo.noba.utils.mc.ScreenUtils
import dev.telnezo.noba.utils.mc.text.bold
import dev.telnezo.noba.utils.mc.text.darkGray
import dev.telnezo.noba.utils.mc.text.darkRed
import dev.telnezo.noba.utils.mc.text.lightPurple
import dev.telnezo.noba.utils.render.shaders.text.TextShaderManager
import dev.telnezo.noba.utils.render.shaders.text.impl.ChromaTextShader

import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_5250

/**
 * A null enchant marks an unrecognised enchantment, which nameText shows in dark red with no
 * thresholds or progress.
 */
class ParsedEnchantment(
    val item: class_1799,
    val name: String,
    val numeral: String,
    val enchant: AbstractEnchantment?,
) {
    /**
     * Callers fill this list; when it is non-empty and requested, its lines replace the progress
     * suffix on the name line.
     */
    val description = mutableListOf<class_2561>()

    // Holding shift shows full values; hecatomb values below 100k are always shown in full
    private fun shouldShowFullValue(enchant: AbstractEnchantment, level: Int) =
        ScreenUtils.isShiftHeld || (enchant.id == "hecatomb" && level < 100_000)

    /**
     * Returns null unless enchant is a stacking enchantment and the item has a progress entry for
     * it; otherwise renders "(current/progress)" in dark gray, leaving out the "/progress" part
     * when progress is null.
     */
    private fun getStackingProgress(): class_2561? {
        if (enchant !is StackingEnchantment) return null
        val skyBlockItem = ItemUtils.getAsSkyBlockItem(item) ?: return null
        val (_, current, progress) = skyBlockItem.stackingEnchantProgress[enchant] ?: return null
        return class_2561.method_43473().apply {
            method_27693("(")
            method_27693(
                if (shouldShowFullValue(enchant, current)) NumberUtils.addSeparators(current)
                else current.toAbbreviatedString(decimals = 1)
            )
            progress?.let { method_27693("/${it.toAbbreviatedString(decimals = 1)}") }
            method_27693(")")
            darkGray()
        }
    }

    private fun nameText(item: class_1799, includeProgress: Boolean): class_5250 = class_2561.method_43473().apply {
        if (enchant == null) {
            method_10852(class_2561.method_43470("$name $numeral").apply { darkRed() })
        } else {
            // The arabic level drives colour thresholds even when the roman numeral is what gets
            // displayed.
            val levelNumber = NumberUtils.romanToArabic(numeral)
            val value = if (config.replaceRomanNumerals) levelNumber else numeral
            method_10852(class_2561.method_43470("$name $value").apply { colorize(resolveOverride(item, enchant), levelNumber) })
        }
        if (includeProgress && config.showStackingProgress) {
            getStackingProgress()?.let {
                method_27693(" ")
                method_10852(it)
            }
        }
    }

    fun toText(item: class_1799, includeDescription: Boolean): List<class_2561> = buildList {
        // Progress is shown only when no description follows, so the two never appear together.
        add(nameText(item, !includeDescription || description.isEmpty()))
        if (description.isNotEmpty() && includeDescription) addAll(description)
    }

    companion object {
        private inline val config: InventoryConfig.EnchantmentTooltipsConfig
            get() = NobaConfig.inventory.enchantmentTooltips

        /**
         * Ultimate enchantments skip overrides; others use the first override whose condition
         * matches the item, falling back to the enchantment itself.
         */
        private fun resolveOverride(item: class_1799, enchant: AbstractEnchantment): BaseEnchantment = when (enchant) {
            is UltimateEnchantment -> enchant
            else -> enchant.overrides.firstOrNull { it.`when`.check(item) } ?: enchant
        }

        private fun class_5250.colorize(enchant: BaseEnchantment, level: Int): class_5250 =
            when (enchant) {
                is UltimateEnchantment -> lightPurple().bold()
                else -> when {
                    // Thresholds are tested from highest to lowest; with max 5, good 4 and average
                    // 3, levels 5, 4, 3 and 2 get max, good, average and bad styling.
                    level >= enchant.max -> apply {
                        if (config.chromaMax) with(TextShaderManager) { withTextShader(ChromaTextShader) }
                        else method_54663(config.maxColor.rgb)
                        if (config.boldMax) bold()
                    }
                    // A good threshold of -1 is met by any level of -1 or more, so those levels
                    // get the average colour here.
                    level >= enchant.good -> method_54663(if (enchant.good == -1) config.averageColor.rgb else config.goodColor.rgb)
                    level >= enchant.average -> method_54663(config.averageColor.rgb)
                    else -> method_54663(config.badColor.rgb)
                }
            }
    }
}
