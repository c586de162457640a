/*
 * Turns each received ping packet into a ServerTickEvent, so listeners get a tick signal driven by
 * the server.
 */
package dev.telnezo.noba.events.hypixel

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.events.client.PacketEvent
import net.minecraft.network.protocol.common.ClientboundPingPacket

class ServerTickEvent : Event {
    companion object {
        /**
         * Runs once, when the companion is initialised, so the packet hook only exists after
         * something first touches this class.
         */
        init {
            PacketEvent.POST_RECEIVE.register(::onPacket)
        }

        val EVENT: EventDispatcher<ServerTickEvent, Unit> = EventDispatcher()

        // Each ping packet from the server marks one server tick
        private fun onPacket(event: PacketEvent.Receive) {
            // Every other packet type is ignored.
            if (event.packet !is ClientboundPingPacket) return

            EVENT.dispatch(ServerTickEvent())
        }
    }
}
