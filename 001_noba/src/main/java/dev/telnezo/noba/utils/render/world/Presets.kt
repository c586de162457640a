/*
 * Combines the primitive world renders into presets: a waypoint is a beacon plus a filled block,
 * and a full box is an outline followed by a fill of the same box, block position or corner pair.
 * Arguments are forwarded unchanged, so alpha, padding and throughBlocks behave as in the
 * underlying calls.
 */
package dev.telnezo.noba.utils.render.world

import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaVec

import net.minecraft.class_238

fun WorldRenderEvent.renderWaypoint(
    location: NobaVec,
    color: NobaColor,
    alpha: Float? = null,
    extraSize: Double = 0.0,
    extraSizeTopY: Double = extraSize,
    extraSizeBottomY: Double = extraSize,
    throughBlocks: Boolean = false,
) {
    // The beacon receives only location, color and alpha, so the padding and throughBlocks
    // settings reach only the fill.
    renderBeacon(location, color, alpha)
    renderFilled(location, color, alpha, extraSize, extraSizeTopY, extraSizeBottomY, throughBlocks)
}

fun WorldRenderEvent.renderFullBox(
    box: class_238,
    color: NobaColor,
    lineWidth: Float = 3f,
    throughBlocks: Boolean = false,
) {
    // Outline is issued before the fill, with the same color.
    renderOutline(box, color, lineWidth, throughBlocks)
    renderFilled(box, color, throughBlocks)
}

fun WorldRenderEvent.renderFullBox(
    location: NobaVec,
    color: NobaColor,
    alpha: Float? = null,
    lineWidth: Float = 3f,
    extraSize: Double = 0.0,
    extraSizeTopY: Double = extraSize,
    extraSizeBottomY: Double = extraSize,
    throughBlocks: Boolean = false,
) {
    // Both calls get the same alpha, so a null alpha lets each resolve it from distance on its
    // own.
    renderOutline(location, color, alpha, lineWidth, extraSize, extraSizeTopY, extraSizeBottomY, throughBlocks)
    renderFilled(location, color, alpha, extraSize, extraSizeTopY, extraSizeBottomY, throughBlocks)
}

fun WorldRenderEvent.renderFullBox(
    bounds: Pair<NobaVec, NobaVec>,
    color: NobaColor,
    lineWidth: Float = 3f,
    throughBlocks: Boolean = false,
) {
    renderOutline(bounds, color, lineWidth, throughBlocks)
    renderFilled(bounds, color, throughBlocks)
}
