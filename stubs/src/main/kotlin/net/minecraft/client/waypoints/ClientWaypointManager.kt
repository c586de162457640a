// Stand-in for the client's waypoint manager (plain): the tracked waypoints by UUID or name.
package net.minecraft.client.waypoints

import com.mojang.datafixers.util.Either
import net.minecraft.world.waypoints.TrackedWaypoint
import java.util.UUID

class ClientWaypointManager {
    private val waypoints = HashMap<Either<UUID, String>, TrackedWaypoint>()
}
