/*
 * Holds inventory settings: a backpack preview mode and a slot-number toggle at the top level,
 * then four sub-categories for enchantment tooltips, rarity backgrounds, the pickup log and slot
 * info. Each var is an entry made by option, so reading it returns the current value and writing
 * it replaces that value. Each val sub-category returns the one instance passed to category.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory
import dev.telnezo.noba.features.inventory.ItemRarityHighlightFeature
import dev.telnezo.noba.features.inventory.enchants.EnchantmentDisplayMode
import dev.telnezo.noba.features.inventory.enchants.MissingEnchantmentDisplayMode
import dev.telnezo.noba.features.inventory.storage.BackpackPreviewMode
import dev.telnezo.noba.utils.NobaColor

class InventoryConfig : AbstractCategory() {
    /**
     * Enum entry that starts at BackpackPreviewMode.ALWAYS rather than at an off state.
     */
    var backpackPreview by option(BackpackPreviewMode.ALWAYS)
    var hideStorageSlotNumbers by option(false)

    @Object val enchantmentTooltips by category(EnchantmentTooltipsConfig())
    @Object val itemRarityHighlight by category(ItemRarityHighlightConfig())
    @Object val itemPickupLog by category(ItemPickupLogConfig())
    @Object val slotInfo by category(SlotInfoConfig())

    class EnchantmentTooltipsConfig : AbstractCategory() {
        var modifyTooltips by option(false)
        var replaceRomanNumerals by option(false)
        var showStackingProgress by option(false)
        // Starts at ALWAYS, while displayMode below starts at NORMAL.
        var showMissingEnchants by option(MissingEnchantmentDisplayMode.ALWAYS)
        var displayMode by option(EnchantmentDisplayMode.NORMAL)
        var showDescriptions by option(false)
        // Plain Int entry that defaults to 3; nothing in this class limits its value.
        var maxEnchantsPerLine by option(3)
        var chromaMax by option(false)
        var boldMax by option(false)
        // All four tier colours start white. Their names end in Color, so migration 008 turns old
        // packed numbers stored under them into hex text.
        var maxColor: NobaColor by option(NobaColor.WHITE)
        var goodColor: NobaColor by option(NobaColor.WHITE)
        var averageColor: NobaColor by option(NobaColor.WHITE)
        var badColor: NobaColor by option(NobaColor.WHITE)
    }

    class ItemRarityHighlightConfig : AbstractCategory() {
        var enabled by option(false)
        var shape by option(ItemRarityHighlightFeature.ItemBackgroundShape.CIRCLE)
        /**
         * Float entry that starts at 1f, the same default as the fire overlay's opacity.
         */
        var opacity by option(1f)
    }

    class ItemPickupLogConfig : AbstractCategory() {
        var enabled by option(false)
        var compactLines by option(false)
        /**
         * Both are Int entries, starting at 2 and 1.
         */
        var timeoutSeconds by option(2)
        var updateFrequency by option(1)
    }

    /**
     * Twenty-three separate toggles, all off by default.
     */
    class SlotInfoConfig : AbstractCategory() {
        var checkMarkIfMaxed by option(false)
        var bestiaryMilestone by option(false)
        var bestiaryFamilyTier by option(false)
        var collectionTier by option(false)
        var gardenPlotPests by option(false)
        var skillLevel by option(false)
        var skyBlockLevel by option(false)
        var tuningPoints by option(false)
        var trophyFish by option(false)
        var dungeonHeadTier by option(false)
        var enchantedBookLevel by option(false)
        var enchantedBookName by option(false)
        var kuudraKeyTier by option(false)
        var masterSkullTier by option(false)
        var masterStarTier by option(false)
        var minionTier by option(false)
        var newYearCake by option(false)
        var petLevel by option(false)
        var petItem by option(false)
        var petCandy by option(false)
        var potionLevel by option(false)
        var ranchersBootsSpeed by option(false)
        var vacuumPests by option(false)
    }
}
