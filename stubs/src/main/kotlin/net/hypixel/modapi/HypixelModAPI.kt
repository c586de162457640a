// Stand-in for the Hypixel Mod API: handlers per packet type, event subscriptions, sending, and delivery (the host
// delivers what the server would send; event packets reach only a client subscribed to them).
package net.hypixel.modapi

import net.hypixel.modapi.handler.ClientboundPacketHandler
import net.hypixel.modapi.packet.ClientboundHypixelPacket
import net.hypixel.modapi.packet.HypixelPacket
import net.hypixel.modapi.packet.impl.clientbound.event.ClientboundLocationPacket
import net.minecraft.client.Minecraft

class HypixelModAPI private constructor() {
    private val handlers = mutableListOf<Pair<Class<*>, ClientboundPacketHandler<*>>>()
    private val subscribed = mutableSetOf<Class<*>>()
    private val eventPackets = setOf<Class<*>>(ClientboundLocationPacket::class.java)

    fun <T : ClientboundHypixelPacket> createHandler(type: Class<T>, handler: ClientboundPacketHandler<T>) {
        handlers += type to handler
    }

    fun subscribeToEventPacket(type: Class<out ClientboundHypixelPacket>) {
        subscribed += type
    }

    /** Sends a packet to the server (the host prints it); false when not connected. */
    fun sendPacket(packet: HypixelPacket): Boolean {
        if(Minecraft.getInstance().connection == null) return false
        println("[host] mod api sent: ${packet.javaClass.simpleName}")
        return true
    }

    /** Delivers a packet from the server; returns whether any handler received it. */
    @Suppress("UNCHECKED_CAST")
    fun handle(packet: ClientboundHypixelPacket): Boolean {
        if(packet.javaClass in eventPackets && packet.javaClass !in subscribed) return false
        val matching = handlers.filter { it.first.isInstance(packet) }
        matching.forEach { (it.second as ClientboundPacketHandler<ClientboundHypixelPacket>).handle(packet) }
        return matching.isNotEmpty()
    }

    companion object {
        private val INSTANCE = HypixelModAPI()

        @JvmStatic
        fun getInstance(): HypixelModAPI = INSTANCE
    }
}
