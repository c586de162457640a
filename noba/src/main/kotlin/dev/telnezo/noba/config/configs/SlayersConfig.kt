/*
 * Holds slayer settings: top-level kill time, miniboss highlight and cocoon timer entries, then
 * sub-categories for spawn alerts, compact messages and the Sven, Voidgloom and Inferno bosses.
 * Every toggle starts off and every colour starts white. All colour entry names end in Color,
 * which migration 008 matches when it converts old packed numbers, turning -1 into FFFFFFFF.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory
import dev.telnezo.noba.utils.NobaColor

class SlayersConfig : AbstractCategory() {
    var bossKillTime by option(false)
    /**
     * Migration 009 renames the saved slayers.highlightMiniboss entry to this name.
     */
    var highlightMinibosses by option(false)
    var minibossHighlightColor by option(NobaColor.WHITE)
    var cocoonRespawnTimer by option(false)

    @Object val alerts by category(AlertsConfig())
    @Object val compactMessages by category(CompactMessagesConfig())
    /**
     * The Sven, Voidgloom and Inferno classes have no Config suffix, unlike the other sub-category
     * classes here.
     */
    @Object val sven by category(Sven())
    @Object val voidgloom by category(Voidgloom())
    @Object val inferno by category(Inferno())

    class AlertsConfig : AbstractCategory() {
        var bossSpawn by option(false)
        var bossSpawnAlertColor: NobaColor by option(NobaColor.WHITE)
        var minibossSpawn by option(false)
        var minibossSpawnAlertColor: NobaColor by option(NobaColor.WHITE)
    }

    class CompactMessagesConfig : AbstractCategory() {
        var enabled by option(false)
        var removeLastMessage by option(false)
    }

    class Sven : AbstractCategory() {
        var hidePupNametags by option(false)
    }

    class Voidgloom : AbstractCategory() {
        var brokenHeartRadiationTimer by option(false)
        var highlightNukekubiFixations by option(false)
        var nukekubiFixationHighlightColor by option(NobaColor.WHITE)
        var highlightPhases by option(false)
        var beaconPhaseColor by option(NobaColor.WHITE)
        var hitsPhaseColor by option(NobaColor.WHITE)
        var damagePhaseColor by option(NobaColor.WHITE)
        var ignoreHeldBeacon by option(false)
        var yangGlyphAlert by option(false)
        var yangGlyphAlertColor by option(NobaColor.WHITE)
        var highlightYangGlyphs by option(false)
        var yangGlyphHighlightColor by option(NobaColor.WHITE)
        var lineToGlyph by option(false)
    }

    class Inferno : AbstractCategory() {
        var highlightHellionShield by option(false)
    }
}
