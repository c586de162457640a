// Stand-in for a vertex sink: vertices with colours, kept as given (GUI vertices in 2D; world vertices transformed
// by their pose into [worldVertices], with a colour).
package com.mojang.blaze3d.vertex

import org.joml.Matrix3x2f
import org.joml.Matrix4f
import org.joml.Vector2f
import org.joml.Vector3f

class VertexConsumer {
    val vertices = mutableListOf<Pair<Vector2f, Int>>()
    val worldVertices = mutableListOf<Pair<Vector3f, Int>>()

    fun addVertexWith2DPose(pose: Matrix3x2f, x: Int, y: Int): VertexConsumer =
        apply { vertices += pose.transformPosition(Vector2f(x.toFloat(), y.toFloat())) to -1 }

    fun setColor(color: Int): VertexConsumer = apply { vertices[vertices.lastIndex] = vertices.last().first to color }

    fun addVertex(pose: Matrix4f, x: Float, y: Float, z: Float): VertexConsumer =
        apply { worldVertices += pose.transformPosition(Vector3f(x, y, z)) to -1 }
    fun addVertex(pose: PoseStack.Pose, x: Float, y: Float, z: Float) = addVertex(pose.pose, x, y, z)

    fun setColor(red: Float, green: Float, blue: Float, alpha: Float): VertexConsumer = apply {
        fun c(f: Float) = (f * 255f).toInt().coerceIn(0, 255)
        worldVertices[worldVertices.lastIndex] = worldVertices.last().first to ((c(alpha) shl 24) or (c(red) shl 16) or (c(green) shl 8) or c(blue))
    }
    /**
     * Normal and line width are dropped here, while the game's consumer writes both into the
     * vertex.
     */
    fun setNormal(pose: PoseStack.Pose, x: Float, y: Float, z: Float): VertexConsumer = this
    fun setLineWidth(width: Float): VertexConsumer = this

    // intermediary names
    fun method_56824(pose: PoseStack.Pose, x: Float, y: Float, z: Float) = addVertex(pose, x, y, z)
    fun method_22918(pose: Matrix4f, x: Float, y: Float, z: Float) = addVertex(pose, x, y, z)
    fun method_22915(red: Float, green: Float, blue: Float, alpha: Float) = setColor(red, green, blue, alpha)
    fun method_60831(pose: PoseStack.Pose, x: Float, y: Float, z: Float) = setNormal(pose, x, y, z)
    fun method_75298(width: Float) = setLineWidth(width)
}
