package dev.telnezo.noba.utils.mc.poi

import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.events.render.WorldExtractEvent
import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.events.world.WorldLoadEvent
import dev.telnezo.noba.mixins.accessors.ClientWaypointManagerAccessor
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.text.toText
import dev.telnezo.noba.utils.render.StateKey
import dev.telnezo.noba.utils.render.world.renderText
import dev.telnezo.noba.utils.render.world.renderTracer

/**
 * The points of interest marked in the world: ticked, drawn each frame by their renderer with their title, distance
 * and tracer, and dropped once expired or when the world changes.
 */
object MarkedPOIManager {
    /** Each point, and whether it is also on the locator bar. */
    private val pois = mutableMapOf<PointOfInterest, Boolean>()
    /**
     * Carries the render states from extraction to rendering.
     */
    private val POIS = StateKey<List<POIRenderState>>()

    private val waypoints
        get() = (Client.connection?.waypointManager as ClientWaypointManagerAccessor?)?.waypoints

    init {
        TickEvent.EVENT.register { event ->
            pois.keys.filter { it.expiry?.isExpired(it) == true }.forEach(::remove)
            // The loop runs over a copy, so a tick may add or remove points.
            pois.keys.toList().forEach { it.tick(event) }
        }
        // The map is cleared without remove(), so waypoints are left untouched.
        WorldLoadEvent.EVENT.register { pois.clear() }
        // Rendering draws from these states, not from the live map.
        WorldExtractEvent.EVENT.register { it[POIS] = pois.keys.map(POIRenderState::fromPOI) }
        WorldRenderEvent.AFTER_ENTITIES.register(::render)
    }

    /** With [locatorBar], the point also shows on the locator bar. */
    fun add(poi: PointOfInterest, locatorBar: Boolean) {
        // Adding a point again overwrites its flag.
        pois[poi] = locatorBar
        if(locatorBar) waypoints?.put(poi.waypoint.id(), poi.waypoint)
    }

    fun remove(poi: PointOfInterest) {
        // remove returns the stored flag, so only points on the locator bar lose a waypoint. An
        // unknown point changes nothing.
        if(pois.remove(poi) == true) waypoints?.remove(poi.waypoint.id())
    }

    private fun render(event: WorldRenderEvent) {
        for(state in event[POIS] ?: return) {
            state.renderer.render(event, state)
            // e.g. location (10, 64, 10) gives (10.5, 65.5, 10.5), above the middle of that block.
            val top = state.location.add(x = 0.5, y = 1.5, z = 0.5)
            // A tracer without its own colour takes the point's colour.
            state.tracer?.let { event.renderTracer(top, it.color ?: state.color, it.lineWidth, state.throughBlocks) }
            // The title's lines stack upwards over the distance line.
            (state.title + "%.1fm".format(state.distance).toText()).asReversed().forEachIndexed { i, line ->
                event.renderText(top, line, yOffset = -10f * i, throughBlocks = state.throughBlocks)
            }
        }
    }
}
