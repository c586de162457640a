// Stand-in for the Hypixel Mod API's hello packet, which the server sends on joining a Hypixel server.
package net.hypixel.modapi.packet.impl.clientbound

import net.hypixel.modapi.packet.ClientboundHypixelPacket

class ClientboundHelloPacket : ClientboundHypixelPacket {
    override fun toString() = "ClientboundHelloPacket"
}
