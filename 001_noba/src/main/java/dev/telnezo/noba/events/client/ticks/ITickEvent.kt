/*
 * Shared shape for tick events: the client plus a tick counter.
 */
package dev.telnezo.noba.events.client.ticks

import dev.telnezo.noba.core.eventdispatcher.Event
import net.minecraft.client.Minecraft

sealed interface ITickEvent : Event {
    val client: Minecraft
    val tick: Int
}
