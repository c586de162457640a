/*
 * Draws solid colored boxes in the world during a WorldRenderEvent. The block-position and
 * corner-pair overloads build a box, return early when isVisible rejects it, and pass it to the
 * box overload. That overload picks a depth-tested or no-depth layer, gets its buffer and emits
 * the vertices around a camera offset on the pose stack. Only the block overload derives alpha
 * from distance when none is given.
 */
package dev.telnezo.noba.utils.render.world

import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaColor.Companion.withAlpha
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.NobaVec.Companion.toBox
import dev.telnezo.noba.utils.math.aabb.component1
import dev.telnezo.noba.utils.math.aabb.component2
import dev.telnezo.noba.utils.math.aabb.component3
import dev.telnezo.noba.utils.math.aabb.component4
import dev.telnezo.noba.utils.math.aabb.component5
import dev.telnezo.noba.utils.math.aabb.component6
import dev.telnezo.noba.utils.math.aabb.toFloats
import dev.telnezo.noba.utils.render.NobaRenderTypes
import dev.telnezo.noba.utils.render.isVisible

import kotlin.Pair

import net.minecraft.class_238
import net.minecraft.class_4588

/**
 * Renders a filled colored box
 */
fun WorldRenderEvent.renderFilled(
    box: class_238,
    color: NobaColor,
    throughBlocks: Boolean = false,
) {
    val matrices = poseStack
    // throughBlocks selects the layer without a depth test, so the box shows even behind terrain.
    val layer = if (throughBlocks) NobaRenderTypes.Box.NO_DEPTH_TEST else NobaRenderTypes.Box.DEPTH_TEST

    // No buffer for the layer means nothing is drawn and the pose stack is left untouched.
    val vertices = getBuffer(layer) ?: return
    val camPos = getOrThrow(CAMERA_POS)

    matrices.method_22903()
    // Vertices are emitted in world coordinates, so the negated camera position goes onto the pose
    // stack first; the call after emission restores it.
    matrices.method_22904(-camPos.x, -camPos.y, -camPos.z)
    addChainedFilledBoxVertices(vertices, box, color)
    matrices.method_22909()
}

fun WorldRenderEvent.renderFilled(
    location: NobaVec, color: NobaColor,
    alpha: Float? = null,
    extraSize: Double = 0.0, extraSizeTopY: Double = extraSize, extraSizeBottomY: Double = extraSize,
    throughBlocks: Boolean = false,
) {
    // Covers the full block at location grown by extraSize on X and Z and by separate top and
    // bottom amounts on Y; e.g. location (10, 64, 5) with extraSize 0.5 gives X 9.5..11.5, Y
    // 63.5..65.5, Z 4.5..6.5.
    val box = class_238(
        location.x - extraSize, location.y - extraSizeBottomY, location.z - extraSize,
        location.x + extraSize + 1, location.y + extraSizeTopY + 1, location.z + extraSize + 1,
    ).expand()
    if (!isVisible(box)) return

    val cameraPos = getOrThrow(CAMERA_POS)
    val distance = location.distanceSq(cameraPos, usePlayerPos = true)
    // Without an explicit alpha, opacity grows with squared distance and is clamped: distanceSq 10
    // gives 0.28, raised to 0.3; 20 gives 0.56; 30 gives 0.84, lowered to 0.7.
    val alpha = alpha ?: (0.028 * distance).coerceIn(0.3, 0.7).toFloat()

    renderFilled(box, color.withAlpha(alpha), throughBlocks)
}

fun WorldRenderEvent.renderFilled(
    bounds: Pair<NobaVec, NobaVec>, color: NobaColor,
    throughBlocks: Boolean = false,
) {
    // Visibility is tested on the raw corner pair, before the box is built.
    if (!isVisible(bounds)) return
    val box = bounds.toBox().expand()
    renderFilled(box, color, throughBlocks)
}

private fun WorldRenderEvent.addChainedFilledBoxVertices(buffer: class_4588, box: class_238, color: NobaColor) {
    val (red, green, blue, alpha) = color.channels

    val (minX, minY, minZ, maxX, maxY, maxZ) = box.toFloats()
    // Must run while the caller's camera offset is on the pose stack.
    val pose = poseStack.method_23760()

    // Emits 30 vertices in a fixed order with several corners repeated; how they join into faces
    // depends on the layer, so reordering or dropping a repeat changes what is drawn.
    buffer.method_56824(pose, minX, minY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, minY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, minY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, minY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, maxY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, maxY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, maxY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, minY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, maxY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, minY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, minY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, minY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, maxY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, maxY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, maxY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, minY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, maxY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, minY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, minY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, minY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, minY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, minY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, minY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, maxY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, maxY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, minX, maxY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, maxY, minZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, maxY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, maxY, maxZ).method_22915(red, green, blue, alpha)
    buffer.method_56824(pose, maxX, maxY, maxZ).method_22915(red, green, blue, alpha)
}
