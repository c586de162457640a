/*
 * Draws line outlines of boxes in the world during a WorldRenderEvent. The block-position and
 * corner-pair overloads first turn their input into a box and skip it when isVisible rejects it.
 * They then pass it to the box overload, which picks an outline layer, shifts the pose stack by
 * the camera position and emits the edges through renderLineBox. The push and pop around that call
 * keep the camera shift out of later drawing on the same pose stack.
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
import dev.telnezo.noba.utils.render.NobaRenderTypes
import dev.telnezo.noba.utils.render.isVisible

import net.minecraft.class_238
import net.minecraft.class_4588
import net.minecraft.class_9974

fun WorldRenderEvent.renderOutline(
    box: class_238,
    color: NobaColor,
    lineWidth: Float = 3f,
    throughBlocks: Boolean = false,
) {
    // The translucent variant is chosen only for a Transparent color below alpha 255; an Opaque
    // color, or a Transparent one at 255, gets the other layer.
    val layer = NobaRenderTypes.getOutline(color is NobaColor.Transparent && color.alpha < 255, throughBlocks)
    // If no buffer comes back for the layer, nothing is drawn and the pose stack is left
    // untouched.
    val vertices = getBuffer(layer) ?: return
    val cameraPos = getOrThrow(CAMERA_POS)
    // Translating by the negated camera position turns world coordinates into camera-relative
    // ones; the pop below undoes it.
    poseStack.method_22903()
    poseStack.method_22904(-cameraPos.x, -cameraPos.y, -cameraPos.z)
    renderLineBox(vertices, box, color)
    poseStack.method_22909()
}

fun WorldRenderEvent.renderOutline(
    location: NobaVec,
    color: NobaColor,
    alpha: Float? = null, // null = distance scaling
    width: Float = 3f,
    extraSize: Double = 0.0,
    extraSizeTopY: Double = extraSize,
    extraSizeBottomY: Double = extraSize,
    throughBlocks: Boolean = false,
) {
    val lessX = location.x - extraSize
    val lessY = location.y - extraSizeBottomY
    val lessZ = location.z - extraSize

    // The +1 makes the box cover the whole block at location, e.g. x = 10 with extraSize 0.5 spans
    // 9.5 to 11.5.
    val moreX = location.x + extraSize + 1
    val moreY = location.y + extraSizeTopY + 1
    val moreZ = location.z + extraSize + 1

    val box = class_238(lessX, lessY, lessZ, moreX, moreY, moreZ).expand()

    // Culling happens before any camera or buffer work.
    if (!isVisible(box)) return

    val cameraPos = getOrThrow(CAMERA_POS)

    val distSq = location.distanceSq(cameraPos, true)
    // A given alpha wins; otherwise 0.04 times the squared distance is clamped to 0.7..1.0, so
    // distSq 20 gives 0.8 and distSq 25 or more gives 1.0.
    val resolvedAlpha = alpha ?: (0.04 * distSq).coerceIn(0.7, 1.0).toFloat()

    renderOutline(box, color.withAlpha(resolvedAlpha), width, throughBlocks)
}

fun WorldRenderEvent.renderOutline(
    bounds: Pair<NobaVec, NobaVec>,
    color: NobaColor,
    lineWidth: Float = 3f,
    throughBlocks: Boolean = false,
) {
    if (!isVisible(bounds)) return

    val box = bounds.toBox().expand()
    renderOutline(box, color, lineWidth, throughBlocks)
}

private fun WorldRenderEvent.renderLineBox(
    vertices: class_4588,
    box: class_238,
    color: NobaColor,
    opaqueColor: NobaColor.Opaque = color.withFullAlpha(),
) {
    // The color's own channels and those of its fully opaque copy are passed on side by side.
    val (red, green, blue, alpha) = color.channels
    val (redFull, greenFull, blueFull) = opaqueColor.channels
    val (minX, minY, minZ, maxX, maxY, maxZ) = box
    class_9974.method_62293(
        poseStack.method_23760().method_56822(),
        vertices,
        minX, minY, minZ, maxX, maxY, maxZ,
        red, green, blue, alpha,
        redFull, greenFull, blueFull
    )
}
