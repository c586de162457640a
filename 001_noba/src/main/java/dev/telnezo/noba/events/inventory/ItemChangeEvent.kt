/*
 * Reports one slot whose stack changed, giving the kind of change and the stacks before and after,
 * published through a shared static dispatcher.
 */
package dev.telnezo.noba.events.inventory

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.utils.items.ItemChangeType
import kotlin.jvm.JvmField
import net.minecraft.world.item.ItemStack

data class ItemChangeEvent(
    val type: ItemChangeType,
    val oldStack: ItemStack,
    val newStack: ItemStack,
    val slot: Int,
) : Event {
    companion object {
        @JvmField
        val EVENT = EventDispatcher<ItemChangeEvent, Unit>()
    }
}
