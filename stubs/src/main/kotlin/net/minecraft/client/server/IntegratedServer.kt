// Stand-in for the singleplayer world's integrated server (plain): its player list; tasks run at once (the host has
// one thread).
package net.minecraft.client.server

import net.minecraft.server.players.PlayerList

class IntegratedServer {
    val playerList = PlayerList()

    fun execute(task: Runnable) = task.run()
}
