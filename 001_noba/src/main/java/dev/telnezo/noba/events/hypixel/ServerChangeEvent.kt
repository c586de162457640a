/*
 * Wraps a location packet as an event sent to listeners through the shared EVENT dispatcher,
 * resolving the island from the packet's mode.
 */
package dev.telnezo.noba.events.hypixel

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.core.island.Island
import net.hypixel.modapi.packet.impl.clientbound.event.ClientboundLocationPacket

data class ServerChangeEvent(val packet: ClientboundLocationPacket) : Event {
    /**
     * Null when the optional mode is empty, has no mapping, or the lookup table itself is null; it
     * is computed once, on first read.
     */
    val island: Island? by lazy {
        packet.mode.map { Island.API_TO_ISLAND?.get(it) }.orElse(null)
    }

    companion object {
        val EVENT: EventDispatcher<ServerChangeEvent, Unit> = EventDispatcher()
    }
}
