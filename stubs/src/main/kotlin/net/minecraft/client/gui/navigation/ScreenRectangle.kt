// Stand-in for a GUI rectangle.
package net.minecraft.client.gui.navigation

import org.joml.Matrix3x2f
import org.joml.Vector2f

/**
 * Only two corners are transformed here, unlike Minecraft, which bounds all four; rotated poses
 * differ.
 */
data class ScreenRectangle(val x: Int, val y: Int, val width: Int, val height: Int) {
    fun intersection(other: ScreenRectangle): ScreenRectangle? {
        val x0 = maxOf(x, other.x); val y0 = maxOf(y, other.y)
        val x1 = minOf(x + width, other.x + other.width); val y1 = minOf(y + height, other.y + other.height)
        return if(x0 < x1 && y0 < y1) ScreenRectangle(x0, y0, x1 - x0, y1 - y0) else null
    }

    fun transformMaxBounds(pose: Matrix3x2f): ScreenRectangle {
        val a = pose.transformPosition(Vector2f(x.toFloat(), y.toFloat()))
        val b = pose.transformPosition(Vector2f((x + width).toFloat(), (y + height).toFloat()))
        return ScreenRectangle(minOf(a.x, b.x).toInt(), minOf(a.y, b.y).toInt(), kotlin.math.abs(b.x - a.x).toInt(), kotlin.math.abs(b.y - a.y).toInt())
    }
}
