// Stand-ins for the client's world and its server connection (plain: state only).
package net.minecraft.client.multiplayer

import net.minecraft.world.level.Level

class ClientLevel : Level()

class ClientPacketListener {
    /** Chat the player sends to the server (printed). */
    fun sendChat(message: String) = println("[server] chat: $message")

    /** A command the player sends to the server, without its slash (printed). */
    fun sendCommand(command: String) = println("[server] command: /$command")
}
