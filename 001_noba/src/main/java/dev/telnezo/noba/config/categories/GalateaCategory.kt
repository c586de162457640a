/*
 * Defines the settings layout for the Galatea config: four on/off toggles, each bound to a
 * GalateaConfig property with a translated title and tooltip, and a nested subcategory for the
 * Moonglade beacon solver. The subcategory's layout is the private value below. category attaches
 * it with the property that holds the sub-config and a title. Each colour option in that
 * subcategory lists the solver's enabled toggle as a requirement.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.telnezo.noba.config.configs.GalateaConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.colorWidget
import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.network.chat.Component

val GalateaCategory = NeptuneCategory<GalateaConfig> {
	option(GalateaConfig::coralotTimer) {
		title = Component.translatable("noba.config.galatea.coralotTimer")
		description = Component.translatable("noba.config.galatea.coralotTimer.tooltip")
		booleanWidget()
	}
	option(GalateaConfig::hideFloatingBlocks) {
		title = Component.translatable("noba.config.galatea.hideFloatingBlocks")
		description = Component.translatable("noba.config.galatea.hideFloatingBlocks.tooltip")
		booleanWidget()
	}
	option(GalateaConfig::muteTreeChopping) {
		title = Component.translatable("noba.config.galatea.muteTreeChopping")
		description = Component.translatable("noba.config.galatea.muteTreeChopping.tooltip")
		booleanWidget()
	}
	option(GalateaConfig::muteFusionMachine) {
		title = Component.translatable("noba.config.galatea.muteFusionMachine")
		description = Component.translatable("noba.config.galatea.muteFusionMachine.tooltip")
		booleanWidget()
	}
	// Links the moongladeBeaconSolver property, which holds a MoongladeBeaconSolverConfig, to the
	// layout built from that nested config type.
	category(GalateaConfig::moongladeBeaconSolver, Component.translatable("noba.config.galatea.moongladeBeaconSolver"), moongladeBeaconSolver)
}

private val moongladeBeaconSolver = NeptuneCategory<GalateaConfig.MoongladeBeaconSolverConfig> {
	// The handle that option returns is kept so the colour options below can name this toggle in
	// their require blocks.
	val enabled = option(GalateaConfig.MoongladeBeaconSolverConfig::enabled) {
		title = CommonText.Config.ENABLED
		description = Component.translatable("noba.config.galatea.moongladeBeaconSolver.enabled.tooltip")
		booleanWidget()
	}
	option(GalateaConfig.MoongladeBeaconSolverConfig::correctColor) {
		title = Component.translatable("noba.config.galatea.moongladeBeaconSolver.correctColor")
		// Makes the enabled toggle a requirement of this colour option.
		require { +option(enabled) }
		// The type argument ties the widget to NobaColor.Opaque values, matching the colour
		// properties it edits.
		colorWidget<NobaColor.Opaque>()
	}
	option(GalateaConfig.MoongladeBeaconSolverConfig::incorrectColor) {
		title = Component.translatable("noba.config.galatea.moongladeBeaconSolver.incorrectColor")
		require { +option(enabled) }
		colorWidget<NobaColor.Opaque>()
	}
}
