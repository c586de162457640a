// Stand-in for the GUI render state: the elements a frame would draw, kept, not drawn.
package net.minecraft.client.renderer.state.gui

import com.mojang.blaze3d.pipeline.RenderPipeline
import com.mojang.blaze3d.vertex.VertexConsumer
import net.minecraft.client.gui.navigation.ScreenRectangle
import net.minecraft.client.gui.render.TextureSetup

interface GuiElementRenderState {
    fun buildVertices(vertices: VertexConsumer)
    fun pipeline(): RenderPipeline
    fun textureSetup(): TextureSetup
    fun scissorArea(): ScreenRectangle?
    fun bounds(): ScreenRectangle?
}

/** Text to draw in the GUI (plain). */
class GuiTextRenderState

class GuiRenderState {
    val elements = mutableListOf<GuiElementRenderState>()
    fun addGuiElement(element: GuiElementRenderState) { elements += element }
}
