/*
 * Handles the single-pane beacon with one plain tracker. It is fed by server ticks and by
 * inventory scans that must find exactly one coloured pane in slots 10..16, and it draws the
 * colour hint on slot 46 and the speed hint on slot 48.
 */
package dev.telnezo.noba.features.galatea.beacon.impl

import dev.telnezo.noba.events.hypixel.ServerTickEvent
import dev.telnezo.noba.events.render.items.ContainerItemDrawEvent
import dev.telnezo.noba.features.galatea.beacon.MoongladeBeacon
import net.minecraft.world.Container

internal class StandardMoongladeBeacon : MoongladeBeacon {
    private val tracker = BeaconMoveTracker(enchanted = false)

    override fun tick(event: ServerTickEvent) {
        tracker.tick()
    }

    override fun update(inventory: Container) {
        val slots = inventory.withIndex()
            .filter { (index, stack) -> index in TARGET_SLOT_RANGE && stack.item in COLORS }
            .associate { it.index to it.value }
        // Any other number of panes means the snapshot is skipped, so the tracker's slot and
        // timing stay unchanged.
        if (slots.size != 1) return

        tracker.update(slots)
    }

    override fun render(event: ContainerItemDrawEvent) {
        when (event.slot.index) {
            46 -> tracker.drawColor(event)
            48 -> tracker.drawSpeed(event)
        }
    }
}
