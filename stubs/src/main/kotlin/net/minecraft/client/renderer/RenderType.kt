// Stand-ins for the buffer source the world is drawn into (render types: rendertype/RenderType.kt).
// Nothing is drawn: the buffer source records each batch (its render type, the box its vertices span in world
// coordinates, their colour) and the text drawn into it, for the host's `render`.
package net.minecraft.client.renderer

import com.mojang.blaze3d.vertex.VertexConsumer
import net.minecraft.client.renderer.rendertype.RenderType
import net.minecraft.world.phys.Vec3

interface MultiBufferSource : net.minecraft.class_4597 {
    fun getBuffer(type: RenderType): VertexConsumer

    /** The world's buffers; [origin] is the camera position the poses are relative to. */
    class BufferSource(var origin: Vec3 = Vec3.ZERO) : MultiBufferSource {
        private val buffers = LinkedHashMap<RenderType, VertexConsumer>()
        val drawn = mutableListOf<String>()

        override fun getBuffer(type: RenderType): VertexConsumer = buffers.getOrPut(type) { VertexConsumer() }

        fun text(text: String, x: Float, y: Float, z: Float, color: Int, seeThrough: Boolean) {
            drawn += "text \"$text\" at (%.1f, %.1f, %.1f) #%08X%s".format(x + origin.x, y + origin.y, z + origin.z, color, if(seeThrough) " through blocks" else "")
        }

        fun endBatch() {
            for((type, buffer) in buffers) {
                val points = buffer.worldVertices.takeIf { it.isNotEmpty() } ?: continue
                fun span(f: (org.joml.Vector3f) -> Float): Pair<Float, Float> = points.minOf { f(it.first) } to points.maxOf { f(it.first) }
                val (x, y, z) = listOf(span { it.x }, span { it.y }, span { it.z })
                drawn += "$type (%.2f, %.2f, %.2f) to (%.2f, %.2f, %.2f) #%08X".format(
                    x.first + origin.x, y.first + origin.y, z.first + origin.z, x.second + origin.x, y.second + origin.y, z.second + origin.z, points.first().second)
            }
            buffers.clear()
        }

        // intermediary names
        fun method_73477(type: RenderType) = getBuffer(type)
        fun method_22993() = endBatch()
    }

}

/** Draws the edges of boxes: the corner vertices go to the buffer with the colour. */
object ShapeRenderer {
    @JvmStatic
    fun renderLineBox(pose: com.mojang.blaze3d.vertex.PoseStack.Pose, buffer: VertexConsumer, minX: Double, minY: Double, minZ: Double,
                      maxX: Double, maxY: Double, maxZ: Double, red: Float, green: Float, blue: Float, alpha: Float,
                      red2: Float, green2: Float, blue2: Float) {
        // Only the eight corners are added, all in the first colour. red2, green2 and blue2 are
        // ignored, and no line pairs or normals are written as in Minecraft.
        for(x in listOf(minX, maxX)) for(y in listOf(minY, maxY)) for(z in listOf(minZ, maxZ))
            buffer.addVertex(pose, x.toFloat(), y.toFloat(), z.toFloat()).setColor(red, green, blue, alpha)
    }

    // intermediary names
    @JvmStatic
    fun method_62293(pose: com.mojang.blaze3d.vertex.PoseStack.Pose, buffer: VertexConsumer, minX: Double, minY: Double, minZ: Double,
                     maxX: Double, maxY: Double, maxZ: Double, red: Float, green: Float, blue: Float, alpha: Float,
                     red2: Float, green2: Float, blue2: Float) =
        renderLineBox(pose, buffer, minX, minY, minZ, maxX, maxY, maxZ, red, green, blue, alpha, red2, green2, blue2)
}
