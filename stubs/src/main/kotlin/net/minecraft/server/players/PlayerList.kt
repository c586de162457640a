// Stand-in for the server's player list (plain): the players by uuid.
package net.minecraft.server.players

import java.util.UUID
import net.minecraft.server.level.ServerPlayer

class PlayerList {
    val players = mutableListOf<ServerPlayer>()

    fun getPlayer(uuid: UUID): ServerPlayer? = players.firstOrNull { it.uuid == uuid }
}
