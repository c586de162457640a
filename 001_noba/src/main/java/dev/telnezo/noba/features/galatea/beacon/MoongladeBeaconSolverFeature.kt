/*
 * Sends events to one beacon solver, which is picked by the open menu's title and kept until any
 * inventory closes. Opening a known menu creates a fresh solver and passes it that menu's
 * inventory. Later inventory updates, server ticks and container item draws go to the same solver,
 * but only while the feature is enabled and the player is on Galatea. Every handler shares the
 * single nullable beacon field.
 */
package dev.telnezo.noba.features.galatea.beacon

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.GalateaConfig
import dev.telnezo.noba.core.island.Islands
import dev.telnezo.noba.core.island.Islands.Companion.onIsland
import dev.telnezo.noba.events.hypixel.ServerTickEvent
import dev.telnezo.noba.events.inventory.InventoryCloseEvent
import dev.telnezo.noba.events.inventory.InventoryOpenEvent
import dev.telnezo.noba.events.inventory.InventoryUpdateEvent
import dev.telnezo.noba.events.render.items.ContainerItemDrawEvent
import dev.telnezo.noba.events.render.items.ItemDrawEvent
import dev.telnezo.noba.features.galatea.beacon.impl.SignalEnhancerMoongladeBeacon
import dev.telnezo.noba.features.galatea.beacon.impl.StandardMoongladeBeacon
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.utils.mc.text.cleaned

object MoongladeBeaconSolverFeature {
    private var beacon: MoongladeBeacon? = null

    /**
     * Patterns are loaded from the repo with these defaults; the default speed pattern captures
     * one digit, so "Current speed: 12" gives "1".
     */
    val MOONGLADE_BEACON_COLOR_REGEX by Repo.regex("moonglade_beacon.current_color", "^Current color: (?<color>[A-z ]+)")
    val MOONGLADE_BEACON_SPEED_REGEX by Repo.regex("moonglade_beacon.current_speed", "^Current speed: (?<speed>\\d)")

    init {
        ServerTickEvent.EVENT.register(::onServerTick)
        InventoryOpenEvent.EVENT.register(::onInventoryOpen)
        InventoryUpdateEvent.EVENT.register(::onInventoryUpdate)
        ItemDrawEvent.register(::onDrawBackground)
        // Clearing on every close stops a solver from outliving the menu it was built for.
        InventoryCloseEvent.EVENT.register { beacon = null }
    }

    val config: GalateaConfig.MoongladeBeaconSolverConfig
        get() = NobaConfig.galatea.moongladeBeaconSolver

    /**
     * Every handler checks this, so leaving Galatea pauses the solver without clearing it.
     */
    private val enabled get() = config.enabled && Islands.GALATEA.onIsland

    private fun onServerTick(event: ServerTickEvent) {
        if (!enabled) return

        beacon?.tick(event)
    }

    private fun onInventoryOpen(event: InventoryOpenEvent) {
        if (!enabled) return

        // The menu title decides which beacon variant is being solved
        beacon = when (event.title.string.cleaned) {
            "Upgrade Signal Strength" -> SignalEnhancerMoongladeBeacon()
            "Tune Frequency" -> StandardMoongladeBeacon()
            else -> return
        }

        // Seeds the new solver with the contents present when the menu opens; unknown titles have
        // already returned and left beacon unchanged.
        beacon?.update(event.inventory)
    }

    private fun onInventoryUpdate(event: InventoryUpdateEvent) {
        if (!enabled) return

        beacon?.update(event.inventory)
    }

    private fun onDrawBackground(event: ItemDrawEvent) {
        if (!enabled) return
        // Other kinds of item draw are skipped, so render only ever gets container draws.
        if (event !is ContainerItemDrawEvent) return

        beacon?.render(event)
    }
}
