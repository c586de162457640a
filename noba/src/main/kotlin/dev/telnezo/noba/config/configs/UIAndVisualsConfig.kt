/*
 * Holds rendering and HUD settings: three top-level toggles, then eight sub-categories for
 * temporary waypoints, the etherwarp overlay, legion display, armour hiding, rendering tweaks, the
 * swing animation, first-person item position and the fire overlay. Toggles start off, colours
 * start white unless noted, and numeric entries start at the literals given.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory
import dev.telnezo.noba.utils.NobaColor

class UIAndVisualsConfig : AbstractCategory() {
    var renderInfoBoxesOutsideSkyBlock by option(false)
    var revertAxeSwords by option(false)
    var dontHighlightGlassPanes by option(false)

    @Object val temporaryWaypoints by category(TemporaryWaypointsConfig())
    /**
     * Migration 005 renames the saved uiAndVisuals.etherwarpHelper entry to this name.
     */
    @Object val etherwarpOverlay by category(EtherwarpOverlayConfig())
    @Object val legionDisplay by category(LegionDisplayConfig())
    @Object val hideArmor by category(HideArmorConfig())
    @Object val renderingTweaks by category(RenderingTweaksConfig())
    @Object val swingAnimation by category(SwingAnimationConfig())
    /**
     * Named itemPosition, not after its FirstPersonItemPositionConfig class.
     */
    @Object val itemPosition by category(FirstPersonItemPositionConfig())
    @Object val fireOverlay by category(FireOverlayConfig())

    class TemporaryWaypointsConfig : AbstractCategory() {
        var enabled by option(false)
        // This and the other colour entries here end in Color, so migration 008 converts their old
        // packed numbers into hex text.
        var waypointColor by option(NobaColor.WHITE)
        var expirationTime by option(1)
        var useLocatorBar by option(false)
        var ignoreGuildChat by option(false)
    }

    class EtherwarpOverlayConfig : AbstractCategory() {
        var enabled by option(false)
        var highlightColor by option(NobaColor.WHITE)
        /**
         * The failure highlight starts red, unlike the success highlight, which starts white.
         */
        var failHighlightColor by option(NobaColor.RED)
        var showFailText by option(false)
        var allowOverlayOnAir by option(false)
        var highlightFullBlock by option(false)
        var useServerPosition by option(false)
    }

    class LegionDisplayConfig : AbstractCategory() {
        var enabled by option(false)
        var showStatBonuses by option(false)
    }

    class HideArmorConfig : AbstractCategory() {
        var enabled by option(false)
        var onlyClientPlayer by option(false)
    }

    /**
     * Nine separate toggles, each off by default.
     */
    class RenderingTweaksConfig : AbstractCategory() {
        var fixEnchantedArmorGlint by option(false)
        var removeArmorGlints by option(false)
        var showOwnNametag by option(false)
        var hideLightningBolt by option(false)
        var removeFrontFacingThirdPerson by option(false)
        var hideAbsorptionHearts by option(false)
        var hideArmorBar by option(false)
        var hideAirBubbles by option(false)
        var hideDyingEntities by option(false)
    }

    class SwingAnimationConfig : AbstractCategory() {
        // 6 is the game's own swing duration, shown as "default"
        var swingDuration by option(6)
        var staticSwingPosition by option(false)
        var applyToAllPlayers by option(false)
    }

    class FirstPersonItemPositionConfig : AbstractCategory() {
        var cancelEquipAnimation by option(false)
        var cancelItemUpdateAnimation by option(false)
        var cancelDrinkAnimation by option(false)
        var staticPosition by option(false)
        /**
         * The x, y and z offsets are whole numbers starting at 0, while scale is a float starting
         * at 1f.
         */
        var x by option(0)
        var y by option(0)
        var z by option(0)
        var scale by option(1f)
    }

    class FireOverlayConfig : AbstractCategory() {
        /**
         * Both are floats that start at 1f.
         */
        var height by option(1f)
        var opacity by option(1f)
    }
}
