/*
 * Builds the inventory section of the settings screen as a tree of NeptuneCategory definitions.
 * The top-level category is bound to InventoryConfig and holds two options plus four nested
 * categories. Each nested category is a private definition typed to a nested config class and is
 * reached through a selector lambda. Inside each definition, option(...) returns a handle that is
 * kept in a val (enabled, display, chromaMax) when later entries must name it in a require block.
 * This makes those entries conditional on the earlier option's current value.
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
 * Each option block pairs a property reference on InventoryConfig with a translatable title and
 * tooltip, plus one widget builder that decides how the value is edited.
 */
val inventoryCategory = NeptuneCategory<InventoryConfig> {
	option({ ::backpackPreview }) {
		title = Component.translatable("noba.config.inventory.backpackPreview")
		description = Component.translatable("noba.config.inventory.backpackPreview.tooltip")
		// The enum type argument sets which constants the widget offers, so it must match the type
		// of backpackPreview.
		enumWidget<BackpackPreviewMode>()
	}

	option({ ::hideStorageSlotNumbers }) {
		title = Component.translatable("noba.config.inventory.hideStorageSlotNumbers")
		description = Component.translatable("noba.config.inventory.hideStorageSlotNumbers.tooltip")
		booleanWidget()
	}

	// The selector picks the nested config object out of InventoryConfig, and the last argument is
	// the private definition below typed to that same nested class; the two must agree in type.
	category({ enchantmentTooltips }, Component.translatable("noba.config.inventory.enchantmentTooltips"), enchantmentTooltips)
	category({ itemRarityHighlight }, Component.translatable("noba.config.inventory.itemRarityHighlight"), itemRarityHighlight)
	category({ itemPickupLog }, Component.translatable("noba.config.inventory.itemPickupLog"), itemPickupLog)
	category({ slotInfo }, Component.translatable("noba.config.inventory.slotInfo"), slotInfo)
}

private val enchantmentTooltips = NeptuneCategory<InventoryConfig.EnchantmentTooltipsConfig> {
	// The returned handle is stored so that showMissingEnchants and the display and style groups
	// can all make themselves conditional on modifyTooltips.
	val enabled = option({ ::modifyTooltips }) {
		title = Component.translatable("noba.config.inventory.enchantmentTooltips.modifyTooltips")
		// Extra note shown only when SkyHanni is installed
		description = Component.translatable("noba.config.inventory.enchantmentTooltips.modifyTooltips.tooltip").apply {
			if (FabricLoader.getInstance().isModLoaded("skyhanni")) {
				append("\n\n")
				append(Component.translatable("noba.config.inventory.enchantmentTooltips.modifyTooltips.tooltip.skyhanni").withStyle(ChatFormatting.YELLOW))
			}
		}
		booleanWidget()
	}

	option({ ::replaceRomanNumerals }) {
		title = Component.translatable("noba.config.inventory.enchantmentTooltips.replaceRomanNumerals")
		description = Component.translatable("noba.config.inventory.enchantmentTooltips.replaceRomanNumerals.tooltip")
		booleanWidget()
	}

	option({ ::showStackingProgress }) {
		title = Component.translatable("noba.config.inventory.enchantmentTooltips.showStacking")
		description = Component.translatable("noba.config.inventory.enchantmentTooltips.showStacking.tooltip")
		booleanWidget()
	}

	option({ ::showMissingEnchants }) {
		title = Component.translatable("noba.config.inventory.enchantmentTooltips.showMissingEnchants")
		// showMissingEnchants has no tooltip and applies only while modifyTooltips is true.
		require { +option(enabled) }
		enumWidget<MissingEnchantmentDisplayMode>()
	}

	// Putting require on the group applies the modifyTooltips condition to every option inside it,
	// so the condition is not repeated on each one.
	category(Component.translatable("noba.config.inventory.enchantmentTooltips.display")) {
		require { +option(enabled) }

		// The display mode handle is kept because both options below test its value with a
		// predicate instead of a plain on/off check.
		val display = option({ ::displayMode }) {
			title = Component.translatable("noba.config.inventory.enchantmentTooltips.displayMode")
			description = Component.translatable("noba.config.inventory.enchantmentTooltips.displayMode.tooltip")
			enumWidget<EnchantmentDisplayMode>()
		}

		option({ ::showDescriptions }) {
			title = Component.translatable("noba.config.inventory.enchantmentTooltips.showDescriptions")
			description = Component.translatable("noba.config.inventory.enchantmentTooltips.showDescriptions.tooltip")
			// The predicate receives the current display mode, so descriptions are offered in
			// every mode except COMPACT; selecting LINES passes the check and COMPACT fails it.
			require { +option(display) { it != EnchantmentDisplayMode.COMPACT } }
			booleanWidget()
		}

		option({ ::maxEnchantsPerLine }) {
			title = Component.translatable("noba.config.inventory.enchantmentTooltips.maxEnchantsPerLine")
			description = Component.translatable("noba.config.inventory.enchantmentTooltips.maxEnchantsPerLine.tooltip")
			// This is the mirror of the check above: in LINES mode the per-line limit does not
			// apply, while COMPACT passes. The range 3..5 is inclusive, so the slider has exactly
			// three values: 3, 4 and 5.
			require { +option(display) { it != EnchantmentDisplayMode.LINES } }
			intSliderWidget(3..5)
		}
	}

	category(Component.translatable("noba.config.inventory.enchantmentTooltips.style")) {
		// The style group is gated on the same modifyTooltips handle as the display group.
		require { +option(enabled) }

		// The chromaMax handle is kept only for the negated requirement on maxColor.
		val chromaMax = option({ ::chromaMax }) {
			title = Component.translatable("noba.config.inventory.enchantmentTooltips.chromaMax")
			booleanWidget()
		}

		option({ ::boldMax }) {
			title = Component.translatable("noba.config.inventory.enchantmentTooltips.boldMax")
			booleanWidget()
		}

		option({ ::maxColor }) {
			title = Component.translatable("noba.config.inventory.enchantmentTooltips.maxColor")
			description = Component.translatable("noba.config.inventory.enchantmentTooltips.maxColor.tooltip")
			// The unary not inverts the condition, so maxColor applies only while chroma is off.
			// Because it sits inside the style group, modifyTooltips must also be true.
			require { +!option(chromaMax) }
			colorWidget()
		}

		// The good, average and bad colours have no extra condition beyond the group's own
		// requirement.
		option({ ::goodColor }) {
			title = Component.translatable("noba.config.inventory.enchantmentTooltips.goodColor")
			description = Component.translatable("noba.config.inventory.enchantmentTooltips.goodColor.tooltip")
			colorWidget()
		}

		option({ ::averageColor }) {
			title = Component.translatable("noba.config.inventory.enchantmentTooltips.averageColor")
			description = Component.translatable("noba.config.inventory.enchantmentTooltips.averageColor.tooltip")
			colorWidget()
		}

		option({ ::badColor }) {
			title = Component.translatable("noba.config.inventory.enchantmentTooltips.badColor")
			description = Component.translatable("noba.config.inventory.enchantmentTooltips.badColor.tooltip")
			colorWidget()
		}
	}
}

private val itemRarityHighlight = NeptuneCategory<InventoryConfig.ItemRarityHighlightConfig> {
	// Here enabled belongs to ItemRarityHighlightConfig and gates both shape and opacity.
	val enabled = option({ ::enabled }) {
		title = CommonText.Config.ENABLED
		booleanWidget()
	}

	option({ ::shape }) {
		title = Component.translatable("noba.config.inventory.itemRarityHighlight.shape")
		require { +option(enabled) }
		// The shape enum is nested in ItemRarityHighlightFeature rather than in a config package.
		enumWidget<ItemRarityHighlightFeature.ItemBackgroundShape>()
	}

	option({ ::opacity }) {
		title = Component.translatable("noba.config.inventory.itemRarityHighlight.alpha")
		require { +option(enabled) }
		// Opacity runs from 0 to 1 in steps of 0.01, which gives 101 positions, and
		// CommonText.Config::percentage turns the float into the label shown beside the slider.
		floatSliderWidget(0f..1f, 0.01f, CommonText.Config::percentage)
	}
}

private val itemPickupLog = NeptuneCategory<InventoryConfig.ItemPickupLogConfig> {
	// This enabled handle gates every other option in the pickup log group, including the text
	// shadow option, which is stored elsewhere.
	val enabled = option({ ::enabled }) {
		title = CommonText.Config.ENABLED
		booleanWidget()
	}

	option({ ::compactLines }) {
		title = Component.translatable("noba.config.inventory.itemPickupLog.compactLines")
		description = Component.translatable("noba.config.inventory.itemPickupLog.compactLines.tooltip")
		require { +option(enabled) }
		booleanWidget()
	}

	option({ ::timeoutSeconds }) {
		title = Component.translatable("noba.config.inventory.itemPickupLog.timeout")
		description = Component.translatable("noba.config.inventory.itemPickupLog.timeout.tooltip")
		require { +option(enabled) }
		// The timeout is a whole number of seconds from 2 to 10 inclusive, so there are nine
		// positions, each labelled through CommonText.Config.seconds.
		intSliderWidget(2..10) { CommonText.Config.seconds(it) }
	}

	option({ ::updateFrequency }) {
		title = Component.translatable("noba.config.inventory.itemPickupLog.updateFrequency")
		description = Component.translatable("noba.config.inventory.itemPickupLog.updateFrequency.tooltip")
		require { +option(enabled) }
		// The update frequency is counted in ticks from 1 to 20 inclusive and labelled through
		// CommonText.Config.ticks.
		intSliderWidget(1..20) { CommonText.Config.ticks(it) }
	}

	// Unlike the other options, this one is not bound to ItemPickupLogConfig.
	// OptionBinding.property binds it to the textShadow property of UISettings.itemPickupLog, so
	// the value is read from and written to that object, yet it is still made conditional on this
	// config's enabled flag.
	option(OptionBinding.property(UISettings.itemPickupLog::textShadow)) {
		title = CommonText.Config.TEXT_SHADOW
		require { +option(enabled) }
		booleanWidget()
	}
}

/**
 * None of the slot info options uses require, so every toggle here can be changed independently;
 * the two labelled groups only organise them.
 */
private val slotInfo = NeptuneCategory<InventoryConfig.SlotInfoConfig> {
	// checkMarkIfMaxed is edited with booleanWidget, while the grouped entries below use
	// checkboxWidget.
	option({ ::checkMarkIfMaxed }) {
		title = Component.translatable("noba.config.inventory.slotInfo.checkMarkIfMaxed")
		description = Component.translatable("noba.config.inventory.slotInfo.checkMarkIfMaxed.tooltip")
		booleanWidget()
	}

	// The UI element toggles have titles only and no tooltips.
	category(Component.translatable("noba.config.inventory.slotInfo.label.uiElements")) {
		option({ ::bestiaryMilestone }) {
			title = Component.translatable("noba.config.inventory.slotInfo.bestiaryMilestone")
			checkboxWidget()
		}
		option({ ::bestiaryFamilyTier }) {
			title = Component.translatable("noba.config.inventory.slotInfo.bestiaryFamilyTier")
			checkboxWidget()
		}
		option({ ::collectionTier }) {
			title = Component.translatable("noba.config.inventory.slotInfo.collectionTier")
			checkboxWidget()
		}
		option({ ::gardenPlotPests }) {
			title = Component.translatable("noba.config.inventory.slotInfo.gardenPlotPests")
			checkboxWidget()
		}
		option({ ::skillLevel }) {
			title = Component.translatable("noba.config.inventory.slotInfo.skillLevel")
			checkboxWidget()
		}
		option({ ::skyBlockLevel }) {
			title = Component.translatable("noba.config.inventory.slotInfo.skyBlockLevel")
			checkboxWidget()
		}
		option({ ::tuningPoints }) {
			title = Component.translatable("noba.config.inventory.slotInfo.tuningPoints")
			checkboxWidget()
		}
		option({ ::trophyFish }) {
			title = Component.translatable("noba.config.inventory.slotInfo.trophyFish")
			checkboxWidget()
		}
	}

	// In the items group, only the three pet entries also set a tooltip description.
	category(Component.translatable("noba.config.inventory.slotInfo.label.items")) {
		option({ ::dungeonHeadTier }) {
			title = Component.translatable("noba.config.inventory.slotInfo.dungeonHeadTier")
			checkboxWidget()
		}
		option({ ::enchantedBookLevel }) {
			title = Component.translatable("noba.config.inventory.slotInfo.enchantedBookLevel")
			checkboxWidget()
		}
		option({ ::enchantedBookName }) {
			title = Component.translatable("noba.config.inventory.slotInfo.enchantedBookName")
			checkboxWidget()
		}
		option({ ::kuudraKeyTier }) {
			title = Component.translatable("noba.config.inventory.slotInfo.kuudraKeyTier")
			checkboxWidget()
		}
		option({ ::masterSkullTier }) {
			title = Component.translatable("noba.config.inventory.slotInfo.masterSkullTier")
			checkboxWidget()
		}
		option({ ::masterStarTier }) {
			title = Component.translatable("noba.config.inventory.slotInfo.masterStarTier")
			checkboxWidget()
		}
		option({ ::minionTier }) {
			title = Component.translatable("noba.config.inventory.slotInfo.minionTier")
			checkboxWidget()
		}
		option({ ::newYearCake }) {
			title = Component.translatable("noba.config.inventory.slotInfo.newYearCake")
			checkboxWidget()
		}
		// The pet level, item and candy toggles each carry their own tooltip key alongside the
		// title.
		option({ ::petLevel }) {
			title = Component.translatable("noba.config.inventory.slotInfo.petLevel")
			description = Component.translatable("noba.config.inventory.slotInfo.petLevel.tooltip")
			checkboxWidget()
		}
		option({ ::petItem }) {
			title = Component.translatable("noba.config.inventory.slotInfo.petItem")
			description = Component.translatable("noba.config.inventory.slotInfo.petItem.tooltip")
			checkboxWidget()
		}
		option({ ::petCandy }) {
			title = Component.translatable("noba.config.inventory.slotInfo.petCandy")
			description = Component.translatable("noba.config.inventory.slotInfo.petCandy.tooltip")
			checkboxWidget()
		}
		option({ ::potionLevel }) {
			title = Component.translatable("noba.config.inventory.slotInfo.potionLevel")
			checkboxWidget()
		}
		option({ ::ranchersBootsSpeed }) {
			title = Component.translatable("noba.config.inventory.slotInfo.ranchersBootsSpeed")
			checkboxWidget()
		}
		option({ ::vacuumPests }) {
			title = Component.translatable("noba.config.inventory.slotInfo.vacuumPests")
			checkboxWidget()
		}
	}
}
