/*
 * Describes a world marker with colour, title, drawing style and optional expiry and tracer, and
 * keeps its waypoint in step with its location.
 */
package dev.telnezo.noba.utils.mc.poi

import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaVec
import net.minecraft.network.chat.Component

open class PointOfInterest(
    location: NobaVec,
    val color: NobaColor,
    title: List<Component>,
    val renderer: WaypointRenderer = WaypointRenderer.WAYPOINT,
    val throughBlocks: Boolean = true,
    val expiry: POIExpiry? = null,
    val tracer: Tracer? = null,
    val focused: Boolean = false,
) {
    var location: NobaVec = location
        set(value) {
            field = value
            // Runs after the field is set, so the rebuilt waypoint reads the new location.
            waypoint.update(NobaVecWaypoint(this))
        }

    val title: List<Component> = title

    /**
     * Built after location and title are set; the first location value skips the setter.
     */
    internal val waypoint: NobaVecWaypoint = NobaVecWaypoint(this)

    // Per-tick hook for subclasses; does nothing by default
    @Suppress("UNUSED_PARAMETER")
    open fun tick(event: TickEvent) {}
}
