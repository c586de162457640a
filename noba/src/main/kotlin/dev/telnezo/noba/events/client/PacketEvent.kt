/*
 * Wraps packets in Send and Receive events with separate dispatchers: SEND for packets the client
 * sends, POST_RECEIVE for packets it has received.
 */
package dev.telnezo.noba.events.client

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.minecraft.network.protocol.Packet

/** Packets the client sends and receives, fired from the connection. */
sealed class PacketEvent(val packet: Packet<*>) : Event {
    class Send(packet: Packet<*>) : PacketEvent(packet)
    class Receive(packet: Packet<*>) : PacketEvent(packet)

    companion object {
        @JvmField
        val SEND = EventDispatcher<Send, Unit>()

        @JvmField
        val POST_RECEIVE = EventDispatcher<Receive, Unit>()
    }
}
