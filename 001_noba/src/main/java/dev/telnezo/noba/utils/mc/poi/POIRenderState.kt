/*
 * Holds a fixed snapshot of a point of interest for drawing; fromPOI copies its fields and
 * measures the player distance once, at creation.
 */
package dev.telnezo.noba.utils.mc.poi

import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.mc.LocationUtils
import net.minecraft.network.chat.Component

@JvmRecord
data class POIRenderState(
    val location: NobaVec,
    val title: List<Component>,
    val color: NobaColor,
    val distance: Double,
    val tracer: Tracer?,
    val throughBlocks: Boolean,
    val renderer: WaypointRenderer,
) {
    companion object {
        /**
         * The title is copied with toList, so later changes to the source list do not reach the
         * snapshot.
         */
        internal fun fromPOI(poi: PointOfInterest) = POIRenderState(
            location = poi.location,
            title = poi.title.toList(),
            color = poi.color,
            distance = with(LocationUtils) { poi.location.distanceToPlayer() },
            tracer = poi.tracer,
            throughBlocks = poi.throughBlocks,
            renderer = poi.renderer,
        )
    }
}
