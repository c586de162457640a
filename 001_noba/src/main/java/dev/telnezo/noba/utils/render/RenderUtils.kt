/*
 * Frustum-visibility checks for world render events, where each overload reduces its input to an
 * AABB tested against the event's FRUSTUM entry.
 */
@file:JvmName("RenderUtils")

package dev.telnezo.noba.utils.render

import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.NobaVec.Companion.toBox
import dev.telnezo.noba.utils.render.world.FRUSTUM
import net.minecraft.client.DeltaTracker
import net.minecraft.world.phys.AABB

/**
 * False when the event holds no frustum.
 */
fun WorldRenderEvent.isVisible(box: AABB): Boolean =
    this[FRUSTUM]?.isVisible(box) ?: false

fun WorldRenderEvent.isVisible(vec: NobaVec, maxY: Double? = null): Boolean {
    // A non-null maxY overrides the box top.
    val box = vec.toBox().let { maxY?.let(it::setMaxY) ?: it }
    return isVisible(box)
}

fun WorldRenderEvent.isVisible(bounds: Pair<NobaVec, NobaVec>): Boolean =
    isVisible(bounds.toBox())

inline val DeltaTracker.delta: Float
    get() = this.getGameTimeDeltaPartialTick(true)
