/*
 * Holds Galatea settings: four top-level toggles that start off, plus a beacon solver sub-category
 * whose correctColor and incorrectColor start green and red. Migration 008 matches both by their
 * Color ending.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory
import dev.telnezo.noba.utils.NobaColor

class GalateaConfig : AbstractCategory() {
    var coralotTimer by option(false)
    var hideFloatingBlocks by option(false)
    var muteTreeChopping by option(false)
    var muteFusionMachine by option(false)

    @Object val moongladeBeaconSolver by category(MoongladeBeaconSolverConfig())

    class MoongladeBeaconSolverConfig : AbstractCategory() {
        var enabled by option(false)
        var correctColor by option(NobaColor.GREEN)
        var incorrectColor by option(NobaColor.RED)
    }
}
