/*
 * Declares the keys that name the values a world render event carries, such as camera position,
 * rotation and frustum. It also adds helpers that grow or shrink a box by a small fixed step and a
 * lookup for the event's vertex buffer.
 */
package dev.telnezo.noba.utils.render.world

import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.render.StateKey

import net.minecraft.class_1921
import net.minecraft.class_238
import net.minecraft.class_4588
import net.minecraft.class_4597
import net.minecraft.class_4604

import org.joml.Quaternionfc

val CAMERA_POS = StateKey<NobaVec>{ "Camera position" }
val CAMERA_ROTATION = StateKey<Quaternionfc>{ "Camera rotation" }
/**
 * Unlike the camera keys, the player position is nullable, so readers must handle a missing value.
 */
val PLAYER_POS = StateKey<NobaVec?>{ "Player position" }
val WORLD_TIME = StateKey<Long>{ "World time" }
val TICK_DELTA = StateKey<Float>{ "Tick delta" }
val USING_SPYGLASS = StateKey<Boolean>{ "Using spyglass" }
val FRUSTUM = StateKey<class_4604>{ "Frustum" }

private const val EXPANSION_DELTA = 0.0020000000949949026

/**
 * Each step adds EXPANSION_DELTA, so expand(2) grows the box by twice that amount and shrink(2)
 * passes the same amount negated.
 */
fun class_238.expand(n: Int = 1): class_238 = method_1014(EXPANSION_DELTA * n)
fun class_238.shrink(n: Int = 1): class_238 = method_1014(EXPANSION_DELTA * -n)

/**
 * Returns null rather than failing when bufferSource is not a class_4597.class_4598.
 */
fun WorldRenderEvent.getBuffer(layer: class_1921): class_4588? {
    val vertices = bufferSource as? class_4597.class_4598 ?: return null
    return vertices.method_73477(layer)
}
