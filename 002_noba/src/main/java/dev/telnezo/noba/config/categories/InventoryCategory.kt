/*
 * Builds the settings screen for inventory features as a tree of Neptune categories, each built
 * against InventoryConfig or one of its nested config types. Each option block selects a config
 * property through a property-reference lambda, sets translated text and picks a widget. The
 * top-level category adds two options of its own and then attaches four private sub-categories,
 * one per nested config. Options that depend on another option keep that option's returned handle
 * in a local val and pass it to require, so the controlling option must be declared first.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.configs.InventoryConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.checkboxWidget
import dev.telnezo.noba.config.util.neptune.colorWidget
import dev.telnezo.noba.config.util.neptune.enumWidget
import dev.telnezo.noba.config.util.neptune.floatSliderWidget
import dev.telnezo.noba.config.util.neptune.intSliderWidget
import dev.telnezo.noba.features.inventory.ItemRarityHighlightFeature
import dev.telnezo.noba.features.inventory.enchants.EnchantmentDisplayMode
import dev.telnezo.noba.features.inventory.enchants.MissingEnchantmentDisplayMode
import dev.telnezo.noba.features.inventory.storage.BackpackPreviewMode
import dev.telnezo.noba.ui.UISettings
import dev.telnezo.noba.utils.CommonText
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

/**
 * Root category for InventoryConfig: two direct options, then four nested sections, each pairing a
 * selector for the nested config with the private category built for that type below.
 */
val InventoryCategory = NeptuneCategory<InventoryConfig> {
    option({ ::backpackPreview }) {
        setTitle(Component.translatable("noba.config.inventory.backpackPreview"))
        setDescription(Component.translatable("noba.config.inventory.backpackPreview.tooltip"))
        // The choices come from BackpackPreviewMode.entries in declaration order, so a new enum
        // constant becomes a new choice without changes here.
        enumWidget(BackpackPreviewMode.entries.toTypedArray())
    }

    option({ ::hideStorageSlotNumbers }) {
        setTitle(Component.translatable("noba.config.inventory.hideStorageSlotNumbers"))
        setDescription(Component.translatable("noba.config.inventory.hideStorageSlotNumbers.tooltip"))
        booleanWidget()
    }

    // Each call takes three things: a lambda choosing the nested config, a title key named after
    // that section, and the matching private category val declared further down.
    category({ enchantmentTooltips }, Component.translatable("noba.config.inventory.enchantmentTooltips"), enchantmentTooltips)
    category({ itemRarityHighlight }, Component.translatable("noba.config.inventory.itemRarityHighlight"), itemRarityHighlight)
    category({ itemPickupLog }, Component.translatable("noba.config.inventory.itemPickupLog"), itemPickupLog)
    category({ slotInfo }, Component.translatable("noba.config.inventory.slotInfo"), slotInfo)
}

/**
 * The handle returned for modifyTooltips is kept as enabled, because showMissingEnchants and both
 * sub-groups below gate on it.
 */
private val enchantmentTooltips = NeptuneCategory<InventoryConfig.EnchantmentTooltipsConfig> {
    val enabled = option({ ::modifyTooltips }) {
        setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.modifyTooltips"))

        // The description is assembled inside this block, so the SkyHanni check runs when the
        // block runs, not each time the tooltip is shown.
        val tooltip = Component.translatable("noba.config.inventory.enchantmentTooltips.modifyTooltips.tooltip").apply {
            // Extra note appended when SkyHanni is loaded
            if(FabricLoader.getInstance().isModLoaded("skyhanni")) {
                // Two line breaks set the yellow note apart as its own paragraph under the base
                // tooltip.
                append("\n\n")
                append(Component.translatable("noba.config.inventory.enchantmentTooltips.modifyTooltips.tooltip.skyhanni").withStyle(
                    ChatFormatting.YELLOW))
            }
        }
        setDescription(tooltip)

        booleanWidget()
    }

    option({ ::replaceRomanNumerals }) {
        setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.replaceRomanNumerals"))
        setDescription(Component.translatable("noba.config.inventory.enchantmentTooltips.replaceRomanNumerals.tooltip"))
        booleanWidget()
    }

    option({ ::showStackingProgress }) {
        setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.showStacking"))
        setDescription(Component.translatable("noba.config.inventory.enchantmentTooltips.showStacking.tooltip"))
        booleanWidget()
    }

    // This option has a title but no description, and it applies only while modifyTooltips is on.
    option({ ::showMissingEnchants }) {
        setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.showMissingEnchants"))
        require { +option(enabled) }
        enumWidget(MissingEnchantmentDisplayMode.entries.toTypedArray())
    }

    // The group carries its own require on enabled, so the options inside add only conditions on
    // the chosen display mode.
    category(Component.translatable("noba.config.inventory.enchantmentTooltips.display")) {
        require { +option(enabled) }

        // The displayMode handle is kept because the next two options are enabled by its value.
        val display = option({ ::displayMode }) {
            setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.displayMode"))
            setDescription(Component.translatable("noba.config.inventory.enchantmentTooltips.displayMode.tooltip"))
            enumWidget(EnchantmentDisplayMode.entries.toTypedArray())
        }
        option({ ::showDescriptions }) {
            setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.showDescriptions"))
            setDescription(Component.translatable("noba.config.inventory.enchantmentTooltips.showDescriptions.tooltip"))
            // The condition holds for every mode except COMPACT; with COMPACT selected,
            // showDescriptions is inactive while maxEnchantsPerLine stays active.
            require { +option(display) { it != EnchantmentDisplayMode.COMPACT } }
            booleanWidget()
        }
        option({ ::maxEnchantsPerLine }) {
            setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.maxEnchantsPerLine"))
            setDescription(Component.translatable("noba.config.inventory.enchantmentTooltips.maxEnchantsPerLine.tooltip"))
            // This is the reverse gate: any mode except LINES enables the slider. The range 3..5
            // is inclusive, giving the three values 3, 4 and 5.
            require { +option(display) { it != EnchantmentDisplayMode.LINES } }
            intSliderWidget(3..5)
        }
    }

    // Colour and emphasis settings for enchantment names, again gated as a whole on
    // modifyTooltips.
    category(Component.translatable("noba.config.inventory.enchantmentTooltips.style")) {
        require { +option(enabled) }

        // The chromaMax handle is kept only so that maxColor can test it.
        val chromaMax = option({ ::chromaMax }) {
            setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.chromaMax"))
            booleanWidget()
        }

        option({ ::boldMax }) {
            setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.boldMax"))
            booleanWidget()
        }

        option({ ::maxColor }) {
            setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.maxColor"))
            setDescription(Component.translatable("noba.config.inventory.enchantmentTooltips.maxColor.tooltip"))
            // The unary not inverts the chromaMax value, so the max colour picker applies only
            // while chroma is off; boldMax has no such condition and works alongside either.
            require { +!option(chromaMax) }
            colorWidget()
        }

        // goodColor, averageColor and badColor have no condition beyond the group's, so they stay
        // editable whatever chromaMax holds.
        option({ ::goodColor }) {
            setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.goodColor"))
            setDescription(Component.translatable("noba.config.inventory.enchantmentTooltips.goodColor.tooltip"))
            colorWidget()
        }

        option({ ::averageColor }) {
            setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.averageColor"))
            setDescription(Component.translatable("noba.config.inventory.enchantmentTooltips.averageColor.tooltip"))
            colorWidget()
        }

        option({ ::badColor }) {
            setTitle(Component.translatable("noba.config.inventory.enchantmentTooltips.badColor"))
            setDescription(Component.translatable("noba.config.inventory.enchantmentTooltips.badColor.tooltip"))
            colorWidget()
        }
    }
}

/**
 * Rarity highlight section: one enabled switch, and both the shape and the opacity depend on it.
 */
private val itemRarityHighlight = NeptuneCategory<InventoryConfig.ItemRarityHighlightConfig> {
    val enabled = option({ ::enabled }) {
        setTitle(CommonText.Config.ENABLED)
        booleanWidget()
    }

    option({ ::shape }) {
        setTitle(Component.translatable("noba.config.inventory.itemRarityHighlight.shape"))
        require { +option(enabled) }
        // The choices are every constant of the nested ItemBackgroundShape enum inside
        // ItemRarityHighlightFeature, in declaration order.
        enumWidget(ItemRarityHighlightFeature.ItemBackgroundShape.entries.toTypedArray())
    }

    option({ ::opacity }) {
        setTitle(Component.translatable("noba.config.inventory.itemRarityHighlight.alpha"))
        require { +option(enabled) }
        // The opacity slider covers 0.0 to 1.0 in steps of 0.01, which gives 101 positions, and
        // each value is labelled through CommonText.Config::percentage.
        floatSliderWidget(0.0f..1.0f, 0.01f, CommonText.Config::percentage)
    }
}

/**
 * Pickup log section. Every option after enabled requires it, including the text shadow option,
 * which is stored outside this config.
 */
private val itemPickupLog = NeptuneCategory<InventoryConfig.ItemPickupLogConfig> {
    val enabled = option({ ::enabled }) {
        setTitle(CommonText.Config.ENABLED)
        booleanWidget()
    }

    option({ ::compactLines }) {
        setTitle(Component.translatable("noba.config.inventory.itemPickupLog.compactLines"))
        setDescription(Component.translatable("noba.config.inventory.itemPickupLog.compactLines.tooltip"))
        require { +option(enabled) }
        booleanWidget()
    }

    option({ ::timeoutSeconds }) {
        setTitle(Component.translatable("noba.config.inventory.itemPickupLog.timeout"))
        setDescription(Component.translatable("noba.config.inventory.itemPickupLog.timeout.tooltip"))
        require { +option(enabled) }
        // The range 2..10 is inclusive, so nine values are offered, and each label is produced by
        // CommonText.Config.seconds.
        intSliderWidget(2..10) { CommonText.Config.seconds(it) }
    }

    option({ ::updateFrequency }) {
        setTitle(Component.translatable("noba.config.inventory.itemPickupLog.updateFrequency"))
        setDescription(Component.translatable("noba.config.inventory.itemPickupLog.updateFrequency.tooltip"))
        require { +option(enabled) }
        // The slider allows 1 to 20, and each label is built with CommonText.Config.ticks; the
        // lowest setting is 1, not 0.
        intSliderWidget(1..20) { CommonText.Config.ticks(it) }
    }

    // The text shadow setting is not bound through a selector on ItemPickupLogConfig. Instead it
    // takes an explicit OptionBinding.property around InventoryCategoryItemPickupLogClosure1x7
    // built from UISettings.itemPickupLog, so the value lives in UISettings while it still sits in
    // this section and depends on enabled.
    option(OptionBinding.property(InventoryCategoryItemPickupLogClosure1x7(UISettings.itemPickupLog))) {
        setTitle(CommonText.Config.TEXT_SHADOW)
        require { +option(enabled) }
        booleanWidget()
    }
}

/**
 * Slot info section: one boolean toggle and two labelled groups of checkboxes. None of them has a
 * require, so each setting is independent of the others.
 */
private val slotInfo = NeptuneCategory<InventoryConfig.SlotInfoConfig> {
    option({ ::checkMarkIfMaxed }) {
        setTitle(Component.translatable("noba.config.inventory.slotInfo.checkMarkIfMaxed"))
        setDescription(Component.translatable("noba.config.inventory.slotInfo.checkMarkIfMaxed.tooltip"))
        booleanWidget()
    }

    // The first group holds UI-element overlays; each entry has only a title and a checkbox bound
    // to its own property.
    category(Component.translatable("noba.config.inventory.slotInfo.label.uiElements")) {
        option({ ::bestiaryMilestone }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.bestiaryMilestone"))
            checkboxWidget()
        }
        option({ ::bestiaryFamilyTier }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.bestiaryFamilyTier"))
            checkboxWidget()
        }
        option({ ::collectionTier }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.collectionTier"))
            checkboxWidget()
        }
        option({ ::gardenPlotPests }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.gardenPlotPests"))
            checkboxWidget()
        }
        option({ ::skillLevel }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.skillLevel"))
            checkboxWidget()
        }
        option({ ::skyBlockLevel }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.skyBlockLevel"))
            checkboxWidget()
        }
        option({ ::tuningPoints }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.tuningPoints"))
            checkboxWidget()
        }
        option({ ::trophyFish }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.trophyFish"))
            checkboxWidget()
        }
    }

    // The second group covers item overlays in the same plain pattern, and only the three pet
    // entries add a description.
    category(Component.translatable("noba.config.inventory.slotInfo.label.items")) {
        option({ ::dungeonHeadTier }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.dungeonHeadTier"))
            checkboxWidget()
        }
        option({ ::enchantedBookLevel }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.enchantedBookLevel"))
            checkboxWidget()
        }
        option({ ::enchantedBookName }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.enchantedBookName"))
            checkboxWidget()
        }
        option({ ::kuudraKeyTier }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.kuudraKeyTier"))
            checkboxWidget()
        }
        option({ ::masterSkullTier }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.masterSkullTier"))
            checkboxWidget()
        }
        option({ ::masterStarTier }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.masterStarTier"))
            checkboxWidget()
        }
        option({ ::minionTier }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.minionTier"))
            checkboxWidget()
        }
        option({ ::newYearCake }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.newYearCake"))
            checkboxWidget()
        }
        // petLevel, petItem and petCandy are the only slot info checkboxes that also set a tooltip
        // description.
        option({ ::petLevel }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.petLevel"))
            setDescription(Component.translatable("noba.config.inventory.slotInfo.petLevel.tooltip"))
            checkboxWidget()
        }
        option({ ::petItem }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.petItem"))
            setDescription(Component.translatable("noba.config.inventory.slotInfo.petItem.tooltip"))
            checkboxWidget()
        }
        option({ ::petCandy }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.petCandy"))
            setDescription(Component.translatable("noba.config.inventory.slotInfo.petCandy.tooltip"))
            checkboxWidget()
        }
        option({ ::potionLevel }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.potionLevel"))
            checkboxWidget()
        }
        option({ ::ranchersBootsSpeed }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.ranchersBootsSpeed"))
            checkboxWidget()
        }
        option({ ::vacuumPests }) {
            setTitle(Component.translatable("noba.config.inventory.slotInfo.vacuumPests"))
            checkboxWidget()
        }
    }
}
