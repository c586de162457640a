/*
 * Gives straight-line distances between entities or points and a NobaVec, comparing their vec
 * positions.
 */
package dev.telnezo.noba.utils.mc

import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.vec
import net.minecraft.world.entity.Entity

object LocationUtils {
    /**
     * Renamed on the JVM because its signature would clash with the Entity-taking distanceTo
     * below.
     */
    @JvmName("entityDistanceTo")
    fun Entity.distanceTo(location: NobaVec): Double = vec.distance(location)

    @JvmStatic
    fun distanceTo(entity: Entity, location: NobaVec): Double = entity.distanceTo(location)

    /** The distance to the client's player, or [Double.MAX_VALUE] without one. */
    fun NobaVec.distanceToPlayer(): Double = Client.player?.let { distance(it.vec) } ?: Double.MAX_VALUE
}
