// Stand-in for the pose stack (plain maths with JOML): push, translate, pop, the top pose.
package com.mojang.blaze3d.vertex

import org.joml.Matrix4f

class PoseStack {
    /**
     * This stub has only the position matrix, while the game's Pose also carries a normal matrix.
     */
    class Pose(@JvmField val pose: Matrix4f = Matrix4f()) {
        fun pose() = pose
        fun copy() = Pose(Matrix4f(pose))

        // intermediary names
        fun method_23761() = pose
        fun method_56822() = copy()
    }

    private val stack = ArrayDeque(listOf(Pose()))

    fun pushPose() = stack.addLast(stack.last().copy())
    fun popPose() { stack.removeLast() }
    fun translate(x: Double, y: Double, z: Double) { stack.last().pose.translate(x.toFloat(), y.toFloat(), z.toFloat()) }
    fun last(): Pose = stack.last()

    // intermediary names
    fun method_22903() = pushPose()
    fun method_22909() = popPose()
    fun method_22904(x: Double, y: Double, z: Double) = translate(x, y, z)
    fun method_23760() = last()

    typealias class_4665 = Pose
}

/** Vertex formats and their modes (names only). */
class VertexFormat(val name: String) {
    enum class Mode { LINES, TRIANGLE_STRIP, QUADS;
        companion object {
            // intermediary names
            @JvmField val field_27380 = TRIANGLE_STRIP
        }
    }

    typealias class_5596 = Mode
}

object DefaultVertexFormat {
    @JvmField val POSITION_COLOR = VertexFormat("position_color")

    // intermediary names
    @JvmField val field_1576 = POSITION_COLOR
}
