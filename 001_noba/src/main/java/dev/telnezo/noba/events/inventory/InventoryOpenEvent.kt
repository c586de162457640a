/*
 * Describes an opened inventory by title and container; listeners reach these events through the
 * companion's single shared dispatcher.
 */
package dev.telnezo.noba.events.inventory

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.utils.mc.text.cleaned
import net.minecraft.network.chat.Component
import net.minecraft.world.Container

data class InventoryOpenEvent(
    override val title: Component,
    override val inventory: Container,
) : InventoryEvent {
    /**
     * Derived lazily, so the cleaning runs only if something reads it, and at most once per event.
     */
    val cleanedTitle: String by lazy { title.string.cleaned }

    companion object {
        val EVENT = EventDispatcher<InventoryOpenEvent, Unit>()
    }
}
