package dev.telnezo.noba.utils.mc

import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.vec

/**
 * The client's own player.
 */
object Player {
    /** The player's name, or null outside a world. */
    val name: String? get() = Client.player?.name?.string
    /** The player's inventory, or null outside a world. */
    val inventory: net.minecraft.world.entity.player.Inventory? get() = Client.player?.inventory
    /** The block the player stands on, or null outside a world. */
    val blockBelow: NobaVec? get() = Client.player?.vec?.roundToBlock()?.add(y = -1)
}
