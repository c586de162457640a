/*
 * Wraps a Fabric level render context as an event and forwards it through two dispatchers hooked
 * into Fabric's level render callbacks. Handlers read extracted values by key from the level
 * state, which is cast to StateDataHolder, and draw with the context's pose stack and buffer
 * source.
 */
package dev.telnezo.noba.events.render

import com.mojang.blaze3d.vertex.PoseStack
import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.ducks.StateDataHolder
import dev.telnezo.noba.utils.render.StateKey
import dev.telnezo.noba.utils.render.contains
import dev.telnezo.noba.utils.render.get
import dev.telnezo.noba.utils.render.getOrDefault
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents
import net.minecraft.client.renderer.MultiBufferSource

class WorldRenderEvent(
    private val context: LevelRenderContext,
) : Event {
    operator fun <T> get(key: StateKey<T>): T? {
        return (context.levelState() as StateDataHolder)[key]
    }

    /**
     * Throws IllegalStateException naming the key when it was never stored. The presence check
     * separates a missing key from a stored null, and the unchecked cast only drops the
     * nullability.
     */
    fun <T> getOrThrow(key: StateKey<T>): T {
        val state = context.levelState() as StateDataHolder
        check(key in state) { "$key was not extracted" }
        @Suppress("UNCHECKED_CAST")
        return state[key] as T
    }

    fun <T> getOrThrow(key: StateKey<T>, errorMessage: () -> String): T {
        val state = context.levelState() as StateDataHolder
        check(key in state) { errorMessage() }
        @Suppress("UNCHECKED_CAST")
        return state[key] as T
    }

    fun <T> getOrDefault(key: StateKey<T>, defaultValue: T): T {
        val state = context.levelState() as StateDataHolder
        return state.getOrDefault(key, defaultValue)
    }

    val poseStack: PoseStack
        get() = checkNotNull(context.poseStack())

    val bufferSource: MultiBufferSource
        get() = checkNotNull(context.bufferSource())

    /**
     * Fails with IllegalStateException unless the context's buffer source is a
     * MultiBufferSource.BufferSource, the type that can flush batched geometry.
     */
    fun endBatch() {
        val buffer = bufferSource
        check(buffer is MultiBufferSource.BufferSource)
        buffer.endBatch()
    }

    companion object {
        val AFTER_ENTITIES = EventDispatcher<WorldRenderEvent, Unit>(catchExceptions = false)
        val TRANSLUCENT = EventDispatcher<WorldRenderEvent, Unit>(catchExceptions = false)

        /**
         * Registration runs once, when the companion is first initialized, so no handler fires
         * before WorldRenderEvent is touched. AFTER_ENTITIES is fed from
         * AFTER_TRANSLUCENT_FEATURES and TRANSLUCENT from END_MAIN.
         */
        init {
            LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES.register { AFTER_ENTITIES.dispatch(WorldRenderEvent(it)) }
            LevelRenderEvents.END_MAIN.register { TRANSLUCENT.dispatch(WorldRenderEvent(it)) }
        }
    }
}
