/*
 * Holds mining settings as one glacite mineshaft sub-category with three waypoint and locator
 * toggles, all starting off.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory

class MiningConfig : AbstractCategory() {
    @Object val glaciteMineshaft by category(GlaciteMineshaftConfig())

    class GlaciteMineshaftConfig : AbstractCategory() {
        var entranceWaypoint by option(false)
        var ladderWaypoint by option(false)
        var corpseLocator by option(false)
    }
}
