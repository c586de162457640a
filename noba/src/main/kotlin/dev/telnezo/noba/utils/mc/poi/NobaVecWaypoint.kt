package dev.telnezo.noba.utils.mc.poi

import com.mojang.datafixers.util.Either
import dev.telnezo.noba.utils.NobaVec
import java.util.UUID
import net.minecraft.world.waypoints.TrackedWaypoint

/** A point of interest's place on the locator bar, kept at its location as it moves. */
class NobaVecWaypoint(poi: PointOfInterest) : TrackedWaypoint(Either.right<UUID, String>("noba:" + System.identityHashCode(poi))) {
    /**
     * Set at construction and changed only through update.
     */
    var location: NobaVec = poi.location
        private set

    override fun update(other: TrackedWaypoint) {
        // Updates from other waypoint types are ignored.
        if(other is NobaVecWaypoint) location = other.location
    }
}
