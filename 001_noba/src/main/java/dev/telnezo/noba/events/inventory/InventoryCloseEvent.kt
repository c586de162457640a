/*
 * Describes a closed inventory by its title and container, with one dispatcher in the companion
 * shared by every event of this type.
 */
package dev.telnezo.noba.events.inventory

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.utils.mc.text.cleaned
import net.minecraft.network.chat.Component
import net.minecraft.world.Container

data class InventoryCloseEvent(
    override val title: Component,
    override val inventory: Container,
) : InventoryEvent {
    /**
     * Computed from the title string once, on first read; declared in the body, so equals and
     * hashCode ignore it.
     */
    val cleanedTitle: String by lazy { title.string.cleaned }

    companion object {
        val EVENT = EventDispatcher<InventoryCloseEvent, Unit>()
    }
}
