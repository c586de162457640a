// Stand-in for the Hypixel Mod API's location event packet: the server, its type, mode and map.
package net.hypixel.modapi.packet.impl.clientbound.event

import java.util.Optional
import net.hypixel.data.type.ServerType
import net.hypixel.modapi.packet.ClientboundHypixelPacket

data class ClientboundLocationPacket(
    val serverName: String,
    val serverType: Optional<ServerType>,
    val lobbyName: Optional<String>,
    val mode: Optional<String>,
    val map: Optional<String>,
) : ClientboundHypixelPacket
