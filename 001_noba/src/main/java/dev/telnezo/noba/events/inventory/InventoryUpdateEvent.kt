/*
 * Describes an inventory whose contents changed, keeping its title and container plus a dispatcher
 * shared by all update events.
 */
package dev.telnezo.noba.events.inventory

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.utils.mc.text.cleaned
import kotlin.jvm.JvmField
import net.minecraft.network.chat.Component
import net.minecraft.world.Container

data class InventoryUpdateEvent(
    override val title: Component,
    override val inventory: Container,
) : InventoryEvent {
    val cleanedTitle: String by lazy { title.string.cleaned }

    companion object {
        /**
         * Exposed as a static field, so Java code can read it without going through the Companion
         * accessor.
         */
        @JvmField
        val EVENT = EventDispatcher<InventoryUpdateEvent, Unit>()
    }
}
