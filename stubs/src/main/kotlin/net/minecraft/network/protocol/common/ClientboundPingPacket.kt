// Stand-in for the server's ping packet, sent once per server tick.
package net.minecraft.network.protocol.common

import net.minecraft.network.protocol.Packet

data class ClientboundPingPacket(val id: Int) : Packet<Any>
