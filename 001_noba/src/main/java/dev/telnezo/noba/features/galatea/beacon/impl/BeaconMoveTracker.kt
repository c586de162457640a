/*
 * Tracks one coloured glass pane, either the enchanted or the plain one, as it moves between
 * container slots, and compares the beacon's lore against what it observes. tick() counts server
 * ticks, and update() is fed inventory snapshots. When the pane's slot changes, the tick count is
 * recorded as one move and the counter restarts. The last STORED_MOVES intervals are averaged into
 * a BeaconSpeed. drawColor and drawSpeed read this state to shade a slot and draw how many steps
 * away the setting is.
 */
package dev.telnezo.noba.features.galatea.beacon.impl

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.render.items.ContainerItemDrawEvent
import dev.telnezo.noba.features.galatea.beacon.MoongladeBeaconSolverFeature
import dev.telnezo.noba.utils.RegexUtils.getGroupFromFirstFullMatch
import dev.telnezo.noba.utils.collections.EvictingList
import dev.telnezo.noba.utils.items.ItemUtils.lore
import dev.telnezo.noba.utils.items.ItemUtils.stringLines
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

internal class BeaconMoveTracker(val enchanted: Boolean) {
    /**
     * Only the most recent STORED_MOVES intervals are kept, so the speed estimate follows recent
     * movement.
     */
    private val moves = EvictingList<Int>(STORED_MOVES)
    @Volatile var ticks: Int = 0
    private var targetItem: Item? = null

    @Volatile var currentSlot: Int = -1

    fun getSpeed(): BeaconSpeed? {
        if (moves.isEmpty()) return null
        val averageTicks = moves.average()
        return BeaconSpeed.getByTicks(averageTicks)
    }

    fun tick() {
        ticks++
    }

    fun update(slots: Map<Int, ItemStack>) {
        if (slots.isEmpty()) return

        if (targetItem == null) {
            // The target item is taken from the first pane whose foil matches and is never cleared
            // afterwards.
            slots.values.firstOrNull { it.hasFoil() == enchanted }?.item?.let { targetItem = it }
        }

        // The destructured component is the slot index, and the method returns if no pane with
        // matching foil is present.
        val (newSlot) = slots.entries.firstOrNull { it.value.hasFoil() == enchanted } ?: return
        when {
            currentSlot == -1 -> {
                // If this is the first update, just set the starting slot
                currentSlot = newSlot
            }
            currentSlot != newSlot -> {
                // If the slot has changed, record the move
                moves += ticks
                ticks = 0
                currentSlot = newSlot
            }
        }
    }

    fun drawColor(event: ContainerItemDrawEvent) {
        val currentColor = MoongladeBeaconSolverFeature.MOONGLADE_BEACON_COLOR_REGEX
            .getGroupFromFirstFullMatch(event.stack.lore.stringLines, "color")
            ?: return

        // Drawing stops if no target item has been seen yet or if it has no colour name.
        val targetColor = COLORS[targetItem ?: return] ?: return
        val offset = getColorOffset(currentColor, targetColor)

        val color = if (currentColor == targetColor) {
            NobaConfig.galatea.moongladeBeaconSolver.correctColor
        } else {
            NobaConfig.galatea.moongladeBeaconSolver.incorrectColor
        }
        event.fillBackground(color)

        if (currentColor != targetColor)
            event.drawStackCount(offset.toString())
    }

    fun drawSpeed(event: ContainerItemDrawEvent) {
        val currentSpeed = MoongladeBeaconSolverFeature.MOONGLADE_BEACON_SPEED_REGEX
            .getGroupFromFirstFullMatch(event.stack.lore.stringLines, "speed")
            ?.toInt()
            ?: return

        val speed = getSpeed()
        // Before any move is recorded the target is 0, so the slot is shaded incorrect and no
        // count is drawn.
        val targetSpeed = speed?.display ?: 0
        val offset = getSpeedOffset(currentSpeed, targetSpeed)

        val color = if (currentSpeed == targetSpeed) {
            NobaConfig.galatea.moongladeBeaconSolver.correctColor
        } else {
            NobaConfig.galatea.moongladeBeaconSolver.incorrectColor
        }
        event.fillBackground(color)

        if (targetSpeed != 0 && currentSpeed != targetSpeed)
            event.drawStackCount(offset.toString())
    }

    /**
     * Counts forward steps through the COLORS insertion order, wrapping at the end. For example,
     * going from "Red" at index 12 to "White" at index 0 gives 0 + 13 - 12 = 1.
     */
    fun getColorOffset(currentColor: String, targetColor: String): Int {
        val targetColorIndex = COLORS.values.indexOf(targetColor)
        val currentColorIndex = COLORS.values.indexOf(currentColor)
        if (targetColorIndex < currentColorIndex) {
            return (targetColorIndex + COLORS.size) - currentColorIndex
        }
        return targetColorIndex - currentColorIndex
    }

    /**
     * Steps wrap over the five speed levels. For example, going from current 4 to target 2 gives 2
     * + 5 - 4 = 3.
     */
    fun getSpeedOffset(currentSpeed: Int, targetSpeed: Int): Int {
        if (targetSpeed < currentSpeed) {
            return (targetSpeed + 5) - currentSpeed
        }
        return targetSpeed - currentSpeed
    }
}
