/*
 * Draws a text label at a world position, turned to face the camera and scaled with distance. Both
 * public overloads pass the event's bufferSource into the private function, and the string
 * overload first converts its string with toText. The event must already hold CAMERA_POS and
 * CAMERA_ROTATION, which are read with getOrThrow.
 */
package dev.telnezo.noba.utils.render.world

import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.text.toText
import dev.telnezo.noba.utils.render.isVisible

import net.minecraft.class_2561
import net.minecraft.class_327
import net.minecraft.class_4597

import org.joml.Matrix4f
import org.joml.Quaternionfc

private fun WorldRenderEvent.renderText(
    vertices: class_4597,
    location: NobaVec,
    text: class_2561,
    color: NobaColor = NobaColor.WHITE,
    shadow: Boolean = true,
    yOffset: Float = 0f,
    scaleMultiplier: Float = 1f,
    hideThreshold: Double = 0.0,
    throughBlocks: Boolean = false,
) {
    // The visibility check runs before any camera state is read, so hidden labels cost no matrix
    // work.
    if(!isVisible(location)) return

    val matrices = Matrix4f()

    val camera = getOrThrow(CAMERA_POS)
    val rotation = getOrThrow(CAMERA_ROTATION)

    val distance = location.distance(camera)
    // With the default threshold of 0.0, a label is skipped only when it sits exactly at the
    // camera; a threshold of 5.0 hides it within five units.
    if(distance <= hideThreshold) return

    // Scale grows in step with distance, so the label keeps about the same size on screen. At
    // distance 64 with multiplier 1 it is 0.25, and at distance 2 it would be about 0.0078 but is
    // clamped up to 0.025.
    val scale = ((distance.toFloat() / 256f) * scaleMultiplier).coerceAtLeast(0.025f)

    // Coordinates are taken relative to the camera because the matrix starts at the camera's
    // origin.
    val x = location.x - camera.x
    val y = location.y - camera.y
    val z = location.z - camera.z

    matrices.translate(x.toFloat(), y.toFloat(), z.toFloat())
        .rotate(rotation)
        .scale(scale, -scale, scale) // Y is flipped so the text is drawn upright

    val textRenderer = Client.font
    // Shifting left by half the value from method_27525 centres the text on the location.
    val xOffset = -(textRenderer.method_27525(text) / 2f)
    textRenderer.method_27522(
        text,
        xOffset,
        yOffset,
        color.withFullAlpha().argb,
        shadow,
        matrices,
        vertices,
        if(throughBlocks) class_327.class_6415.field_33994 else class_327.class_6415.field_33993,
        255,
        15728880, // full bright light
    )

    (vertices as? class_4597.class_4598)?.method_22993()
}

@JvmName("renderText")
fun WorldRenderEvent.renderText(
    location: NobaVec,
    text: class_2561,
    color: NobaColor = NobaColor.WHITE,
    shadow: Boolean = true,
    yOffset: Float = 0f,
    scaleMultiplier: Float = 1f,
    hideThreshold: Double = 0.0,
    throughBlocks: Boolean = false,
) {
    // Supplies the event's bufferSource, cast to class_4597.class_4598, as the vertex consumer.
    renderText(bufferSource as class_4597.class_4598, location, text, color, shadow, yOffset, scaleMultiplier, hideThreshold, throughBlocks)
}

@JvmName("renderText")
fun WorldRenderEvent.renderText(
    location: NobaVec,
    text: String,
    color: NobaColor = NobaColor.WHITE,
    shadow: Boolean = true,
    yOffset: Float = 0f,
    scaleMultiplier: Float = 1f,
    hideThreshold: Double = 0.0,
    throughBlocks: Boolean = false,
) {
    // Converts the string with toText, then reuses the overload that takes a text value.
    renderText(location, text.toText(), color, shadow, yOffset, scaleMultiplier, hideThreshold, throughBlocks)
}
