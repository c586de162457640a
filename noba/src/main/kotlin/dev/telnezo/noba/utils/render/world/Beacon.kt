/*
 * Draws a beacon beam for a world position during a world render event. The alpha decides whether
 * the render type is transparent. Eight vertices, a bottom and a top at each of four corners, are
 * written in the block's inner 0.3 to 0.7 square.
 */
package dev.telnezo.noba.utils.render.world

import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaColor.Companion.withAlpha
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.render.NobaRenderTypes
import net.minecraft.resources.Identifier

private val BEACON_BEAM_TEXTURE = Identifier.withDefaultNamespace("textures/entity/beacon_beam.png")
/**
 * Every beam ends at this fixed y, whatever the location's height.
 */
private const val BEAM_TOP = 320.0

/**
 * Renders a beacon beam from the block above [location] to the top of the world; without an [alpha] the beam is opaque.
 */
fun WorldRenderEvent.renderBeacon(
    location: NobaVec,
    color: NobaColor,
    alpha: Float? = null,
    throughBlocks: Boolean = false,
) {
    val beamColor = alpha?.let { color.withAlpha(it) } ?: color.withFullAlpha()
    // A Transparent colour picks the transparent variant of the beam render type.
    val layer = NobaRenderTypes.getBeaconBeam(BEACON_BEAM_TEXTURE, beamColor is NobaColor.Transparent, throughBlocks)
    // When there is no buffer for the layer, nothing is drawn.
    val vertices = getBuffer(layer) ?: return
    val camera = getOrThrow(CAMERA_POS)
    val (red, green, blue, a) = beamColor.channels

    poseStack.method_22903()
    // The vertices below use world coordinates, and the pose stack is given the negated camera
    // position.
    poseStack.method_22904(-camera.x, -camera.y, -camera.z)
    val pose = poseStack.method_23760()
    // For location (10, 64, 20) the first corner gives (10.3, 65, 20.3) and then (10.3, 320,
    // 20.3).
    for ((x, z) in listOf(0.3 to 0.3, 0.7 to 0.3, 0.7 to 0.7, 0.3 to 0.7)) {
        for (y in listOf(location.y + 1, BEAM_TOP)) {
            vertices.method_56824(pose, (location.x + x).toFloat(), y.toFloat(), (location.z + z).toFloat()).method_22915(red, green, blue, a)
        }
    }
    poseStack.method_22909()
}
