/*
 * Defines the settings entries for GalateaConfig with the Neptune category builder. The top-level
 * category binds four boolean toggles, each to a config property with a translated title and
 * tooltip, then nests a sub-category for the moonglade beacon solver. That sub-category is built
 * over MoongladeBeaconSolverConfig and keeps a handle to its enabled option so both colour pickers
 * can declare a requirement on it.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.telnezo.noba.config.configs.GalateaConfig
import dev.telnezo.noba.config.configs.GalateaConfig.MoongladeBeaconSolverConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.colorWidget
import dev.telnezo.noba.utils.CommonText
import net.minecraft.network.chat.Component

val galateaCategory = NeptuneCategory<GalateaConfig> {
    option({ this::coralotTimer }) {
        title = Component.translatable("noba.config.galatea.coralotTimer")
        description = Component.translatable("noba.config.galatea.coralotTimer.tooltip")
        booleanWidget()
    }

    option({ this::hideFloatingBlocks }) {
        title = Component.translatable("noba.config.galatea.hideFloatingBlocks")
        description = Component.translatable("noba.config.galatea.hideFloatingBlocks.tooltip")
        booleanWidget()
    }

    option({ this::muteTreeChopping }) {
        title = Component.translatable("noba.config.galatea.muteTreeChopping")
        description = Component.translatable("noba.config.galatea.muteTreeChopping.tooltip")
        booleanWidget()
    }

    option({ this::muteFusionMachine }) {
        title = Component.translatable("noba.config.galatea.muteFusionMachine")
        description = Component.translatable("noba.config.galatea.muteFusionMachine.tooltip")
        booleanWidget()
    }

    // The nested category reads its settings through the moongladeBeaconSolver property of
    // GalateaConfig.
    category(GalateaConfig::moongladeBeaconSolver, Component.translatable("noba.config.galatea.moongladeBeaconSolver"), moongladeBeaconSolver)
}

private val moongladeBeaconSolver = NeptuneCategory<MoongladeBeaconSolverConfig> {
    // The option is kept in a local so the colour options below can refer to it.
    val enabled = option({ this::enabled }) {
        title = CommonText.Config.ENABLED
        description = Component.translatable("noba.config.galatea.moongladeBeaconSolver.enabled.tooltip")
        booleanWidget()
    }

    option({ this::correctColor }) {
        title = Component.translatable("noba.config.galatea.moongladeBeaconSolver.correctColor")
        // Declares the enabled toggle as this option's requirement, tying the colour picker to the
        // solver's on/off state.
        require { +option(enabled) }
        colorWidget()
    }

    option({ this::incorrectColor }) {
        title = Component.translatable("noba.config.galatea.moongladeBeaconSolver.incorrectColor")
        require { +option(enabled) }
        colorWidget()
    }
}
