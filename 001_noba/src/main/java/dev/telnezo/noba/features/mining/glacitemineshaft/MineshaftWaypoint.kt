/*
 * Holds one mineshaft waypoint: its block, label, colour and kind.
 */
package dev.telnezo.noba.features.mining.glacitemineshaft

import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaVec

import net.minecraft.network.chat.Component

data class MineshaftWaypoint(
    val location: NobaVec,
    val text: Component,
    val color: NobaColor,
    val type: MineshaftWaypointType,
)
