/*
 * Exposes the local player's state to info boxes: block-rounded coordinates, pitch and yaw, and
 * speed in blocks per second. Each function returns null when Client.player is null, so an info
 * box gets null instead of an error when no player exists.
 */
package dev.telnezo.noba.features.ui.infobox.functions.impl

import dev.telnezo.noba.features.ui.infobox.functions.Function
import dev.telnezo.noba.utils.getVec
import dev.telnezo.noba.utils.mc.Client

import kotlin.math.sqrt

@Function(aliases = ["pos_x"])
fun x(): Double? {
    return Client.player?.getVec()?.roundToBlock()?.x
}

@Function(aliases = ["pos_y"])
fun y(): Double? {
    return Client.player?.getVec()?.roundToBlock()?.y
}

@Function(aliases = ["pos_z"])
fun z(): Double? {
    return Client.player?.getVec()?.roundToBlock()?.z
}

@Function(aliases = [])
fun pitch(): Float? {
    return Client.player?.xRot
}

@Function(aliases = [])
fun yaw(): Float? {
    return Client.player?.yRot
}

@Function(aliases = [])
fun bps(): Double? {
    val player = Client.player ?: return null

    // Movement per axis since the previous tick, taken as the current position minus xo/yo/zo. For
    // example, dX=0.3, dY=0 and dZ=0.4 gives 0.5 per tick, which is 10 blocks per second.
    val dX = player.x - player.xo
    val dY = player.y - player.yo
    val dZ = player.z - player.zo

    // Distance moved over one tick, scaled to 20 ticks per second
    return sqrt((dX * dX) + (dY * dY) + (dZ * dZ)) * 20
}
