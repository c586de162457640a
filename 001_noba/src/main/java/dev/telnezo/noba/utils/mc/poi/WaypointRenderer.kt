/*
 * Defines how a render state is drawn during a world render event; both presets pass the state's
 * location, colour and through-blocks flag to a full-box or waypoint draw call.
 */
package dev.telnezo.noba.utils.mc.poi

import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.utils.render.world.renderFullBox
import dev.telnezo.noba.utils.render.world.renderWaypoint

fun interface WaypointRenderer {
    fun render(event: WorldRenderEvent, state: POIRenderState)

    companion object {
        val FULL_BOX = WaypointRenderer { event, state ->
            event.renderFullBox(state.location, state.color, throughBlocks = state.throughBlocks)
        }

        val WAYPOINT = WaypointRenderer { event, state ->
            event.renderWaypoint(state.location, state.color, throughBlocks = state.throughBlocks)
        }
    }
}
