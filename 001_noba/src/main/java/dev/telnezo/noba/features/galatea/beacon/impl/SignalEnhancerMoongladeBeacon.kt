/*
 * Runs two independent trackers, one for the plain pane and one for the enchanted pane, on the
 * same server ticks and inventory scans. Each tracker draws its colour and speed hints on its own
 * pair of slots.
 */
package dev.telnezo.noba.features.galatea.beacon.impl

import dev.telnezo.noba.events.hypixel.ServerTickEvent
import dev.telnezo.noba.events.render.items.ContainerItemDrawEvent
import dev.telnezo.noba.features.galatea.beacon.MoongladeBeacon
import net.minecraft.world.Container

internal class SignalEnhancerMoongladeBeacon : MoongladeBeacon {
    private val unenchantedTracker = BeaconMoveTracker(false)
    private val enchantedTracker = BeaconMoveTracker(true)

    override fun tick(event: ServerTickEvent) {
        unenchantedTracker.tick()
        enchantedTracker.tick()
    }

    override fun update(inventory: Container) {
        val slots = inventory.withIndex()
            .filter { (index, stack) -> index in TARGET_SLOT_RANGE && stack.item in COLORS }
            .associate { it.index to it.value }
        // Snapshots without exactly two coloured panes in slots 10..16 are skipped, so neither
        // tracker sees a partial frame.
        if (slots.size != 2) return

        unenchantedTracker.update(slots)
        enchantedTracker.update(slots)
    }

    override fun render(event: ContainerItemDrawEvent) {
        // Slots 37 and 39 show the plain pane's colour and speed, and slots 46 and 48 show the
        // enchanted pane's.
        when (event.slot.index) {
            37 -> unenchantedTracker.drawColor(event)
            39 -> unenchantedTracker.drawSpeed(event)
            46 -> enchantedTracker.drawColor(event)
            48 -> enchantedTracker.drawSpeed(event)
        }
    }
}
