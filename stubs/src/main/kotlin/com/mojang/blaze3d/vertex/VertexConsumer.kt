// Stand-in for a vertex sink: vertices with colours, kept as given.
package com.mojang.blaze3d.vertex

import org.joml.Matrix3x2f
import org.joml.Vector2f

class VertexConsumer {
    val vertices = mutableListOf<Pair<Vector2f, Int>>()

    fun addVertexWith2DPose(pose: Matrix3x2f, x: Int, y: Int): VertexConsumer =
        apply { vertices += pose.transformPosition(Vector2f(x.toFloat(), y.toFloat())) to -1 }

    fun setColor(color: Int): VertexConsumer = apply { vertices[vertices.lastIndex] = vertices.last().first to color }
}
