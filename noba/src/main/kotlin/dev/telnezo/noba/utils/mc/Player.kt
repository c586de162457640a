package dev.telnezo.noba.utils.mc

/**
 * The client's own player.
 */
object Player {
    /** The player's name, or null outside a world. */
    val name: String? get() = Client.player?.name?.string
}
