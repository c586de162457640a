/*
 * Draws polylines and tracers in the world during a WorldRenderEvent. renderLine and renderTracer
 * both build a point list and delegate to renderLines. renderLines picks a line layer, offsets the
 * pose stack by the negated camera position and emits two vertices for each consecutive pair of
 * points.
 */
package dev.telnezo.noba.utils.render.world

import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.render.NobaRenderTypes

import org.joml.Vector3f

fun WorldRenderEvent.renderLines(
    points: List<NobaVec>, color: NobaColor,
    lineWidth: Float = 2F, throughBlocks: Boolean = false,
) {
    // The translucent layer is used only for a Transparent color with alpha below 255.
    val layer = NobaRenderTypes.getLine(color is NobaColor.Transparent && color.alpha < 255, throughBlocks)
    val vertices = getBuffer(layer) ?: return

    val cam = getOrThrow(CAMERA_POS)
    val (red, green, blue, alpha) = color.channels

    poseStack.method_22903()
    poseStack.method_22904(-cam.x, -cam.y, -cam.z)
    val entry = poseStack.method_23760()

    // n points give n - 1 segments; an empty or single-point list emits nothing.
    for ((p1, p2) in points.zipWithNext()) {
        val (x, y, z) = p1.toFloatArray()
        val (x2, y2, z2) = p2.toFloatArray()
        // Both vertices of a segment take its unit direction as their normal; if two consecutive
        // points are equal, normalising a zero vector yields NaN components.
        val normal = Vector3f(x2, y2, z2).sub(x, y, z).normalize()

        vertices
            .method_22918(entry.method_23761(), x, y, z)
            .method_60831(entry, normal.x, normal.y, normal.z).method_22915(red, green, blue, alpha).method_75298(lineWidth)
        vertices
            .method_22918(entry.method_23761(), x2, y2, z2)
            .method_60831(entry, normal.x, normal.y, normal.z).method_22915(red, green, blue, alpha).method_75298(lineWidth)
    }

    poseStack.method_22909()
}

fun WorldRenderEvent.renderLine(
    points: Pair<NobaVec, NobaVec>, color: NobaColor,
    lineWidth: Float = 2F, throughBlocks: Boolean = false,
) {
    renderLines(points.toList(), color, lineWidth, throughBlocks)
}

fun WorldRenderEvent.renderTracer(
    location: NobaVec, color: NobaColor,
    lineWidth: Float = 2F, throughBlocks: Boolean = false,
) {
    val rotation = getOrThrow(CAMERA_ROTATION)
    val camera = getOrThrow(CAMERA_POS)
    // The camera rotation applied to (0, 0, -1) gives a unit vector, so with no rotation the
    // tracer starts at the camera position plus (0, 0, -1), one block ahead.
    val tracer = Vector3f(0F, 0F, -1F).rotate(rotation)
    val center = NobaVec(camera.x + tracer.x, camera.y + tracer.y, camera.z + tracer.z)
    renderLines(listOf(center, location), color, lineWidth, throughBlocks)
}
