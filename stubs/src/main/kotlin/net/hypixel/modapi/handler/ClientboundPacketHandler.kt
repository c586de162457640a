// Stand-in for the Hypixel Mod API's packet handler: called with each delivered packet of its type.
package net.hypixel.modapi.handler

import net.hypixel.modapi.packet.ClientboundHypixelPacket

fun interface ClientboundPacketHandler<T : ClientboundHypixelPacket> {
    fun handle(packet: T)
}
