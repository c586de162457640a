/*
 * Common shape of the sealed inventory events: each exposes the screen title and its container.
 */
package dev.telnezo.noba.events.inventory

import dev.telnezo.noba.core.eventdispatcher.Event
import net.minecraft.network.chat.Component
import net.minecraft.world.Container

sealed interface InventoryEvent : Event {
    val title: Component
    val inventory: Container
}
