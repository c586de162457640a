/*
 * Defines the settings screen for UI and visuals as a tree of Neptune categories over
 * UIAndVisualsConfig. The top-level category holds two plain toggles, then mounts one private
 * sub-category per nested config object, chosen by a selector lambda. Each option is bound by
 * property reference and given a translatable title, an optional tooltip and a widget. Options
 * inside a sub-category can be gated by `require` blocks on the handles of other options: an
 * `enabled` toggle, a shared option, or a slider value. The only computed text is the year list
 * passed into the armor-glint tooltip.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.requirement.NeptuneSharedOption
import dev.telnezo.noba.config.configs.UIAndVisualsConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.colorWidget
import dev.telnezo.noba.config.util.neptune.floatSliderWidget
import dev.telnezo.noba.config.util.neptune.intSliderWidget
import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.mc.text.strikethrough
import dev.telnezo.noba.utils.mc.text.toText
import java.util.Calendar
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentUtils

/**
 * Read once when this file's properties are initialised, so the value stays fixed for the rest of
 * the session even if the year changes.
 */
private val year = Calendar.getInstance().get(Calendar.YEAR)

// Every year from 2019 up to last year struck through, followed by the current year
private fun societyIsCrumbling(): Component = ComponentUtils.formatList(buildList {
	// `..<` excludes the end, so in 2025 this strikes 2019 through 2024 (six entries) and the next
	// line adds an unstruck 2025; if the clock reads 2019 or earlier the range is empty and only
	// the current year appears.
	addAll((2019..<year).map { it.toText().strikethrough() })
	add(year.toText())
}, " ".toText())

/**
 * Each `category` call takes a function from the parent config to the nested config object, a
 * heading, and the sub-category that edits that object.
 */
val UIAndVisualsCategory: NeptuneCategory<UIAndVisualsConfig> = NeptuneCategory<UIAndVisualsConfig> {
	option(UIAndVisualsConfig::renderInfoBoxesOutsideSkyBlock) {
		title = Component.translatable("noba.config.uiAndVisuals.renderInfoBoxesOutsideSkyBlock")
		description = Component.translatable("noba.config.uiAndVisuals.renderInfoBoxesOutsideSkyBlock.tooltip")
		booleanWidget()
	}

	option(UIAndVisualsConfig::dontHighlightGlassPanes) {
		title = Component.translatable("noba.config.uiAndVisuals.dontHighlightGlassPanes")
		description = Component.translatable("noba.config.uiAndVisuals.dontHighlightGlassPanes.tooltip")
		booleanWidget()
	}

	category({ it.temporaryWaypoints }, Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints"), temporaryWaypoints)
	category({ it.etherwarpOverlay }, Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay"), etherwarpOverlay)
	category({ it.legionDisplay }, Component.translatable("noba.config.uiAndVisuals.legionDisplay"), legionDisplay)
	category({ it.hideArmor }, Component.translatable("noba.config.uiAndVisuals.hideArmor"), hideArmor)
	// Reads the same `renderingTweaks` object as the last entry, so the glint toggles and the
	// rendering tweaks write to one RenderingTweaksConfig under two headings.
	category({ it.renderingTweaks }, Component.translatable("noba.config.uiAndVisuals.armorGlints"), armorGlint)
	category({ it.swingAnimation }, Component.translatable("noba.config.uiAndVisuals.swingAnimation"), armSwingAnimation)
	category({ it.itemPosition }, Component.translatable("noba.config.uiAndVisuals.itemRendering"), firstPersonItem)
	category({ it.fireOverlay }, Component.translatable("noba.config.uiAndVisuals.fireOverlay"), fireOverlay)
	category({ it.renderingTweaks }, Component.translatable("noba.config.uiAndVisuals.renderingTweaks"), renderingTweaks)
}

private val temporaryWaypoints = NeptuneCategory<UIAndVisualsConfig.TemporaryWaypointsConfig> {
	// The returned handle is kept so that every later option in this group can name it in its
	// `require` block.
	val enabled = option(UIAndVisualsConfig.TemporaryWaypointsConfig::enabled) {
		title = CommonText.Config.ENABLED
		booleanWidget()
	}

	option(UIAndVisualsConfig.TemporaryWaypointsConfig::waypointColor) {
		title = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.waypointColor")
		// This option is available only while the `enabled` toggle above is on; the same gate
		// repeats on each option below.
		require { +option(enabled) }
		colorWidget()
	}

	option(UIAndVisualsConfig.TemporaryWaypointsConfig::expirationTime) {
		title = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.expirationTime")
		description = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.expirationTime.tooltip")
		require { +option(enabled) }
		// Whole seconds from 1 to 120, labelled through CommonText.Config.seconds, so zero cannot
		// be chosen.
		intSliderWidget(1..120) { CommonText.Config.seconds(it) }
	}

	option(UIAndVisualsConfig.TemporaryWaypointsConfig::useLocatorBar) {
		title = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.useLocatorBar")
		description = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.useLocatorBar.tooltip")
		// Both conditions must hold: this group's own toggle and the LOCATOR_BAR option combined
		// with `and`.
		require { +option(enabled).and(option(LOCATOR_BAR)) }
		booleanWidget()
	}

	option(UIAndVisualsConfig.TemporaryWaypointsConfig::ignoreGuildChat) {
		title = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.ignoreGuildChat")
		description = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.ignoreGuildChat.tooltip")
		require { +option(enabled) }
		booleanWidget()
	}
}

private val etherwarpOverlay = NeptuneCategory<UIAndVisualsConfig.EtherwarpOverlayConfig> {
	// Handle for the master toggle; all six options that follow require it.
	val enabled = option(UIAndVisualsConfig.EtherwarpOverlayConfig::enabled) {
		title = CommonText.Config.ENABLED
		booleanWidget()
	}

	option(UIAndVisualsConfig.EtherwarpOverlayConfig::highlightColor) {
		title = CommonText.Config.HIGHLIGHT_COLOR
		require { +option(enabled) }
		colorWidget()
	}

	option(UIAndVisualsConfig.EtherwarpOverlayConfig::failHighlightColor) {
		title = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.failHighlightColor")
		require { +option(enabled) }
		colorWidget()
	}

	option(UIAndVisualsConfig.EtherwarpOverlayConfig::showFailText) {
		title = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.showFailText")
		description = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.showFailText.tooltip")
		require { +option(enabled) }
		booleanWidget()
	}

	option(UIAndVisualsConfig.EtherwarpOverlayConfig::allowOverlayOnAir) {
		title = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.allowOverlayOnAir")
		description = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.allowOverlayOnAir.tooltip")
		require { +option(enabled) }
		booleanWidget()
	}

	option(UIAndVisualsConfig.EtherwarpOverlayConfig::highlightFullBlock) {
		title = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.highlightFullBlock")
		description = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.highlightFullBlock.tooltip")
		require { +option(enabled) }
		booleanWidget()
	}

	option(UIAndVisualsConfig.EtherwarpOverlayConfig::useServerPosition) {
		title = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.useServerPosition")
		description = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.useServerPosition.tooltip")
		require { +option(enabled) }
		booleanWidget()
	}
}

private val legionDisplay = NeptuneCategory<UIAndVisualsConfig.LegionDisplayConfig> {
	// Master toggle; only the stat bonus option below depends on it.
	val enabled = option(UIAndVisualsConfig.LegionDisplayConfig::enabled) {
		title = CommonText.Config.ENABLED
		description = Component.translatable("noba.config.uiAndVisuals.legionDisplay.enabled.tooltip")
		booleanWidget()
	}

	option(UIAndVisualsConfig.LegionDisplayConfig::showStatBonuses) {
		title = Component.translatable("noba.config.uiAndVisuals.legionDisplay.showStatBonuses")
		description = Component.translatable("noba.config.uiAndVisuals.legionDisplay.showStatBonuses.tooltip")
		require { +option(enabled) }
		booleanWidget()
	}
}

private val hideArmor = NeptuneCategory<UIAndVisualsConfig.HideArmorConfig> {
	// When this is off, the `onlyClientPlayer` option below is gated off as well.
	val enabled = option(UIAndVisualsConfig.HideArmorConfig::enabled) {
		title = CommonText.Config.ENABLED
		booleanWidget()
	}

	option(UIAndVisualsConfig.HideArmorConfig::onlyClientPlayer) {
		title = Component.translatable("noba.config.uiAndVisuals.hideArmor.onlyClientPlayer")
		require { +option(enabled) }
		booleanWidget()
	}
}

private val armorGlint = NeptuneCategory<UIAndVisualsConfig.RenderingTweaksConfig> {
	// Created before either option so the fix toggle, which is listed first, can depend on the
	// remove toggle that is only attached to this handle further down through `shareAs`.
	val remove = NeptuneSharedOption()

	option(UIAndVisualsConfig.RenderingTweaksConfig::fixEnchantedArmorGlint) {
		title = Component.translatable("noba.config.uiAndVisuals.armorGlints.fixGlints")
		// The translation receives the struck-through year list from societyIsCrumbling as its
		// argument.
		description = Component.translatable("noba.config.uiAndVisuals.armorGlints.fixGlints.tooltip", societyIsCrumbling())
		// Negated requirement: fixing glints is offered only while removing glints is off, so the
		// two cannot both be in effect from this screen.
		require { +option(remove).not() }
		booleanWidget()
	}

	option(UIAndVisualsConfig.RenderingTweaksConfig::removeArmorGlints) {
		title = Component.translatable("noba.config.uiAndVisuals.armorGlints.removeGlints")
		description = Component.translatable("noba.config.uiAndVisuals.armorGlints.removeGlints.tooltip")
		// Links this option to the shared handle that the fix toggle above reads.
		shareAs = remove
		booleanWidget()
	}
}

private val armSwingAnimation = NeptuneCategory<UIAndVisualsConfig.SwingAnimationConfig> {
	// Kept as a handle so that a later option can test the numeric slider value, not only a
	// boolean.
	val duration = option(UIAndVisualsConfig.SwingAnimationConfig::swingDuration) {
		title = Component.translatable("noba.config.uiAndVisuals.swingAnimation.swingDuration")
		description = Component.translatable("noba.config.uiAndVisuals.swingAnimation.swingDuration.tooltip")

		// Tick counts from 1 to 60 with special labels: 1 shows a red OFF, 6 shows the default
		// label, and any other value such as 10 is labelled by CommonText.Config.ticks(10).
		intSliderWidget(1..60) { v ->
			when (v) {
				1 -> CommonComponents.OPTION_OFF.copy().withStyle(ChatFormatting.RED)
				6 -> Component.translatable("noba.label.config.default")
				else -> CommonText.Config.ticks(v)
			}
		}
	}

	option(UIAndVisualsConfig.SwingAnimationConfig::staticSwingPosition) {
		title = Component.translatable("noba.config.uiAndVisuals.swingAnimation.static")
		booleanWidget()
	}

	option(UIAndVisualsConfig.SwingAnimationConfig::applyToAllPlayers) {
		title = Component.translatable("noba.config.uiAndVisuals.swingAnimation.applyToAllPlayers")
		description = Component.translatable("noba.config.uiAndVisuals.swingAnimation.applyToAllPlayers.tooltip")
		// The predicate receives the slider value, so this option is available only above 1; at 1,
		// the value labelled OFF, it is gated off.
		require { +option(duration) { it > 1 } }
		booleanWidget()
	}
}

private val firstPersonItem = NeptuneCategory<UIAndVisualsConfig.FirstPersonItemPositionConfig> {
	// Handle used to make the item-update option depend on this toggle.
	val cancelReequip = option(UIAndVisualsConfig.FirstPersonItemPositionConfig::cancelEquipAnimation) {
		title = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelReequip")
		description = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelReequip.tooltip")
		booleanWidget()
	}

	option(UIAndVisualsConfig.FirstPersonItemPositionConfig::cancelItemUpdateAnimation) {
		title = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelItemUpdate")
		description = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelItemUpdate.tooltip")
		// Available only while cancelling the re-equip animation is off.
		require { +option(cancelReequip).not() }
		booleanWidget()
	}

	option(UIAndVisualsConfig.FirstPersonItemPositionConfig::cancelDrinkAnimation) {
		title = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelDrinkAnimation")
		description = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelDrinkAnimation.tooltip")
		booleanWidget()
	}

	option(UIAndVisualsConfig.FirstPersonItemPositionConfig::staticPosition) {
		title = Component.translatable("noba.config.uiAndVisuals.itemRendering.staticPosition")
		booleanWidget()
	}

	option(UIAndVisualsConfig.FirstPersonItemPositionConfig::x) {
		title = Component.translatable("noba.config.uiAndVisuals.itemRendering.xOffset")
		description = Component.translatable("noba.config.uiAndVisuals.itemRendering.xOffset.tooltip")
		// Integer offsets from -150 to 150 with the slider's default label, since no formatter is
		// passed; the y slider uses the same range.
		intSliderWidget(-150..150)
	}

	option(UIAndVisualsConfig.FirstPersonItemPositionConfig::y) {
		title = Component.translatable("noba.config.uiAndVisuals.itemRendering.yOffset")
		description = Component.translatable("noba.config.uiAndVisuals.itemRendering.yOffset.tooltip")
		intSliderWidget(-150..150)
	}

	option(UIAndVisualsConfig.FirstPersonItemPositionConfig::z) {
		title = Component.translatable("noba.config.uiAndVisuals.itemRendering.zOffset")
		description = Component.translatable("noba.config.uiAndVisuals.itemRendering.zOffset.tooltip")
		// Unlike x and y, the z range is lopsided: it allows offsets down to -150 but only up to
		// 50.
		intSliderWidget(-150..50)
	}

	option(UIAndVisualsConfig.FirstPersonItemPositionConfig::scale) {
		title = Component.translatable("noba.config.uiAndVisuals.itemRendering.scale")
		description = Component.translatable("noba.config.uiAndVisuals.itemRendering.scale.tooltip")
		// Float slider from 0.1 to 2.0 in steps of 0.01; the lower bound keeps the scale above
		// zero, and values are labelled by CommonText.Config.percentage.
		floatSliderWidget(0.1f..2.0f, 0.01f) { CommonText.Config.percentage(it) }
	}
}

private val fireOverlay = NeptuneCategory<UIAndVisualsConfig.FireOverlayConfig> {
	option(UIAndVisualsConfig.FireOverlayConfig::height) {
		title = Component.translatable("noba.config.uiAndVisuals.fireOverlay.height")
		// 0 to 1 in steps of 0.01, which gives 101 slider positions, labelled as a percentage;
		// opacity below uses the same range and step.
		floatSliderWidget(0f..1f, 0.01f) { CommonText.Config.percentage(it) }
	}

	option(UIAndVisualsConfig.FireOverlayConfig::opacity) {
		title = Component.translatable("noba.config.uiAndVisuals.fireOverlay.opacity")
		floatSliderWidget(0f..1f, 0.01f) { CommonText.Config.percentage(it) }
	}
}

/**
 * Edits the same RenderingTweaksConfig as armorGlint, but every option here is an independent
 * toggle with no requirements.
 */
private val renderingTweaks = NeptuneCategory<UIAndVisualsConfig.RenderingTweaksConfig> {
	option(UIAndVisualsConfig.RenderingTweaksConfig::showOwnNametag) {
		title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.showOwnNametag")
		booleanWidget()
	}

	option(UIAndVisualsConfig.RenderingTweaksConfig::hideLightningBolt) {
		title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideLightningBolt")
		booleanWidget()
	}

	// Toggle with a tooltip and no requirement, like the rest of this group.
	option(UIAndVisualsConfig.RenderingTweaksConfig::removeFrontFacingThirdPerson) {
		title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.removeFrontFacingThirdPerson")
		description = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.removeFrontFacingThirdPerson.tooltip")
		booleanWidget()
	}

	option(UIAndVisualsConfig.RenderingTweaksConfig::hideAbsorptionHearts) {
		title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideAbsorptionHearts")
		description = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideAbsorptionHearts.tooltip")
		booleanWidget()
	}

	option(UIAndVisualsConfig.RenderingTweaksConfig::hideArmorBar) {
		title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideArmorBar")
		booleanWidget()
	}

	option(UIAndVisualsConfig.RenderingTweaksConfig::hideAirBubbles) {
		title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideAirBubbles")
		description = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideAirBubbles.tooltip")
		booleanWidget()
	}

	// Last plain toggle of this group; like the others, it is not gated on any other option.
	option(UIAndVisualsConfig.RenderingTweaksConfig::hideDyingEntities) {
		title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideDyingEntities")
		description = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideDyingEntities.tooltip")
		booleanWidget()
	}
}
