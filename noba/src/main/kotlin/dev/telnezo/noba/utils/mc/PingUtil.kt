package dev.telnezo.noba.utils.mc

/**
 * The player is looked up anew on each read. The result is also null when the player list has no
 * entry for the player.
 */
object PingUtil {
    /** The player's latency in milliseconds, as the server reports it in its player list; null while not connected. */
    val ping: Int? get() = Client.player?.let { Client.connection?.getPlayerInfo(it.uuid)?.latency }
}
