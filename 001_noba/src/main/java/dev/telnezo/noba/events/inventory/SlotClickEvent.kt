/*
 * Reports a click on a container slot with the clicked stack, slot index, mouse button and input
 * kind, sent through one static dispatcher.
 */
package dev.telnezo.noba.events.inventory

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import kotlin.jvm.JvmField
import net.minecraft.world.inventory.ContainerInput
import net.minecraft.world.item.ItemStack

/**
 * @property action See [net.minecraft.world.inventory.ContainerInput] for possible actions.
 */
data class SlotClickEvent(
    val stack: ItemStack,
    val slot: Int,
    val button: Int,
    val action: ContainerInput,
) : Event {
    /**
     * Re-evaluated on every read; true only when the input kind is PICKUP.
     */
    val isPickup: Boolean get() = action == ContainerInput.PICKUP

    companion object {
        @JvmField
        val EVENT = EventDispatcher<SlotClickEvent, Unit>()
    }
}
