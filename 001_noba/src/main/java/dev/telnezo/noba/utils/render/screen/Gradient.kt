/*
 * Queues a rectangle whose color shifts between two ARGB colors along an angle given in degrees.
 * fillGradient records a GradientGuiElementRenderState, and when that state builds its vertices it
 * asks calculateGradientVertexColors for one blended color per corner.
 */
package dev.telnezo.noba.utils.render.screen

import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.math.MathUtils
import net.minecraft.client.gui.render.TextureSetup
import net.minecraft.client.renderer.RenderPipelines
import org.joml.Matrix3x2f
import kotlin.math.cos
import kotlin.math.sin

fun GuiGraphics.fillGradient(x1: Int, y1: Int, x2: Int, y2: Int, startColor: Int , endColor: Int , degrees: Double) {
    // The pose is copied into a new matrix, so later changes to the graphics pose do not move the
    // queued gradient.
    guiRenderState.addGuiElement(
        GradientGuiElementRenderState(
            RenderPipelines.GUI,
            TextureSetup.noTexture(),
            Matrix3x2f(pose),
            x1, y1, x2, y2, startColor, endColor, degrees,
            scissorStack.peek()
        )
    )
}

// Colors for the corners in vertex order, based on each corner's projection onto the gradient direction
fun calculateGradientVertexColors(
    x1: Int, y1: Int, x2: Int, y2: Int,
    startColor: Int, endColor: Int, degrees: Double,
): List<Int> {
    val radians = MathUtils.toRadians(degrees)
    val dirX = cos(radians).toFloat()
    val dirY = sin(radians).toFloat()

    val centerX = (x1 + x2) / 2f
    val centerY = (y1 + y2) / 2f

    val corners = listOf(
        x1 - centerX to y1 - centerY,
        x1 - centerX to y2 - centerY,
        x2 - centerX to y2 - centerY,
        x2 - centerX to y1 - centerY,
    )

    // Example: 0,0 to 10,20 at 0 degrees has direction (1,0) and projections -5,-5,5,5, so the x1
    // corners get startColor and the x2 corners get endColor; at 90 degrees the y1 corners get
    // startColor.
    val projections = corners.map { (x, y) -> x * dirX + y * dirY }
    val minProj = projections.minOrNull() ?: 0f
    val maxProj = projections.maxOrNull() ?: 1f
    val projRange = maxProj - minProj

    // When every projection is equal, as with a zero-width rectangle at 0 degrees, the range check
    // gives each corner startColor instead of dividing by zero.
    return projections.map { proj ->
        val factor = if (projRange == 0f) 0f else (proj - minProj) / projRange
        interpolateColor(startColor, endColor, factor)
    }
}

// Interpolates in premultiplied alpha, then converts back to straight alpha
private fun interpolateColor(color1: Int, color2: Int, factor: Float): Int {
    val t = factor.coerceIn(0f, 1f)

    val a1 = (color1 shr 24).extractChannel()
    val r1 = (color1 shr 16).extractChannel() * a1
    val g1 = (color1 shr  8).extractChannel() * a1
    val b1 =  color1.extractChannel()         * a1

    val a2 = (color2 shr 24).extractChannel()
    val r2 = (color2 shr 16).extractChannel() * a2
    val g2 = (color2 shr  8).extractChannel() * a2
    val b2 =  color2.extractChannel()         * a2

    val a = a1 + (a2 - a1) * t
    val r = r1 + (r2 - r1) * t
    val g = g1 + (g2 - g1) * t
    val b = b1 + (b2 - b1) * t

    // Example: opaque red to fully transparent at t 0.5 gives alpha 0.5 and premultiplied red 0.5,
    // which divides back to full red, giving 0x7FFF0000 rather than a darkened red; zero alpha
    // leaves RGB at zero.
    val (finalR, finalG, finalB) = if (a > 0f) Triple(r / a, g / a, b / a) else Triple(0f, 0f, 0f)
    return (((a * 255).toInt().coerceIn(0, 255)) shl 24) or
            (((finalR * 255).toInt().coerceIn(0, 255)) shl 16) or
            (((finalG * 255).toInt().coerceIn(0, 255)) shl 8) or
            (finalB * 255).toInt().coerceIn(0, 255)
}

/**
 * Masks the low byte, which also drops sign bits from shifting a negative color, and scales it to
 * 0..1.
 */
private fun Int.extractChannel() = (this and 0xFF) / 255f
