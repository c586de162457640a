/*
 * Bridges Fabric's end-of-level-extraction hook into this event system. Each extraction pass wraps
 * its context in a WorldExtractEvent and dispatches it, and listeners use the keyed get and set to
 * store per-frame values on the level render state. The companion registers extractCommonValues
 * while it initializes, so it is in place before outside code can reach EVENT.
 */
package dev.telnezo.noba.events.render

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.ducks.StateDataHolder
import dev.telnezo.noba.utils.getVec
import dev.telnezo.noba.utils.toNobaVec
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.render.StateKey
import dev.telnezo.noba.utils.render.get
import dev.telnezo.noba.utils.render.set
import dev.telnezo.noba.utils.render.world.CAMERA_POS
import dev.telnezo.noba.utils.render.world.CAMERA_ROTATION
import dev.telnezo.noba.utils.render.world.FRUSTUM
import dev.telnezo.noba.utils.render.world.PLAYER_POS
import dev.telnezo.noba.utils.render.world.TICK_DELTA
import dev.telnezo.noba.utils.render.world.USING_SPYGLASS
import dev.telnezo.noba.utils.render.world.WORLD_TIME
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionContext
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents
import net.minecraft.client.DeltaTracker
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.culling.Frustum
import org.joml.Quaternionf

class WorldExtractEvent(private val context: LevelExtractionContext) : Event {
    val client: Minecraft
        get() = Minecraft.getInstance()

    // The level render state carries extra per-frame data through the StateDataHolder duck
    operator fun <T> get(key: StateKey<T>): T? = (context.levelState() as StateDataHolder).get(key)
    /**
     * Both accessors cast the level render state to StateDataHolder, so a state object lacking
     * that interface makes them throw ClassCastException.
     */
    operator fun <T> set(key: StateKey<T>, value: T) = (context.levelState() as StateDataHolder).set(key, value)

    val delta: DeltaTracker
        get() = context.deltaTracker()

    companion object {
        val EVENT = EventDispatcher<WorldExtractEvent, Unit>(catchExceptions = false)

        init {
            LevelRenderEvents.END_EXTRACTION.register { context ->
                EVENT.dispatch(WorldExtractEvent(context))
            }
            // Runs inside companion initialization, before any other code can obtain EVENT to
            // register its own listeners.
            EVENT.register(::extractCommonValues)
        }

        private fun extractCommonValues(event: WorldExtractEvent) {
            event[CAMERA_POS] = event.context.camera().position().toNobaVec()
            // The rotation and frustum are stored as new copies, so later changes to the camera's
            // own instances do not alter the values kept for this frame.
            event[CAMERA_ROTATION] = Quaternionf(event.context.camera().rotation())
            event[WORLD_TIME] = event.context.level().gameTime
            event[TICK_DELTA] = event.delta.getGameTimeDeltaPartialTick(true)
            event[FRUSTUM] = Frustum(event.context.camera().cullFrustum)
            val player = Client.player
            // When there is no player, PLAYER_POS is stored as null and USING_SPYGLASS as false.
            event[PLAYER_POS] = player?.getVec()
            event[USING_SPYGLASS] = player?.isScoping ?: false
        }
    }
}
