/*
 * Holds one queued gradient rectangle for the GUI renderer, together with its pipeline, texture
 * setup, pose and scissor area. Vertex colors are computed only when vertices are built, and the
 * bounds are computed only when they are requested.
 */
package dev.telnezo.noba.utils.render.screen

import com.mojang.blaze3d.pipeline.RenderPipeline
import com.mojang.blaze3d.vertex.VertexConsumer
import net.minecraft.client.gui.navigation.ScreenRectangle
import net.minecraft.client.gui.render.TextureSetup
import net.minecraft.client.renderer.state.gui.GuiElementRenderState
import org.joml.Matrix3x2f

data class GradientGuiElementRenderState(
    val pipeline: RenderPipeline,
    val textureSetup: TextureSetup,
    val pose: Matrix3x2f,
    val x1: Int,
    val y1: Int,
    val x2: Int,
    val y2: Int,
    val startColor: Int,
    val endColor: Int,
    val degrees: Double,
    val scissorArea: ScreenRectangle?,
) : GuiElementRenderState {

    override fun buildVertices(vertices: VertexConsumer) {
        val colors = calculateGradientVertexColors(x1, y1, x2, y2, startColor, endColor, degrees)

        // The corner order here must match the order of the corner list in
        // calculateGradientVertexColors, because colors are picked by index.
        vertices.addVertexWith2DPose(pose, x1, y1).setColor(colors[0])
        vertices.addVertexWith2DPose(pose, x1, y2).setColor(colors[1])
        vertices.addVertexWith2DPose(pose, x2, y2).setColor(colors[2])
        vertices.addVertexWith2DPose(pose, x2, y1).setColor(colors[3])
    }

    override fun pipeline(): RenderPipeline = pipeline
    override fun textureSetup(): TextureSetup = textureSetup
    override fun scissorArea(): ScreenRectangle? = scissorArea
    /**
     * This is recomputed on every call; the rectangle's width and height are taken as x2 - x1 and
     * y2 - y1.
     */
    override fun bounds(): ScreenRectangle? = createBounds(x1, y1, x2, y2, pose, scissorArea)

    companion object {
        // Transformed rectangle, clipped to the scissor area when one is set and they overlap
        private fun createBounds(x1: Int, y1: Int, x2: Int, y2: Int, pose: Matrix3x2f, scissorArea: ScreenRectangle?): ScreenRectangle {
            val screenRect = ScreenRectangle(x1, y1, x2 - x1, y2 - y1).transformMaxBounds(pose)
            return scissorArea?.intersection(screenRect) ?: screenRect
        }
    }
}
