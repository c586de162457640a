// Stand-in for a waypoint the client tracks (plain): its id, updated from the server's copy.
package net.minecraft.world.waypoints

import com.mojang.datafixers.util.Either
import java.util.UUID

abstract class TrackedWaypoint(private val id: Either<UUID, String>) {
    fun id(): Either<UUID, String> = id

    abstract fun update(other: TrackedWaypoint)
}
