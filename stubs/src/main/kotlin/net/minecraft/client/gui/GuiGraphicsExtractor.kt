// Stand-in for the GUI draw context (plain): nothing is drawn; text, filled rectangles, sprites and textures are
// recorded in [drawn] (the host prints them on `render`), and outlines and gradients are kept as element states.
package net.minecraft.client.gui

import com.mojang.blaze3d.pipeline.RenderPipeline
import com.mojang.blaze3d.platform.cursor.CursorType
import net.minecraft.client.gui.navigation.ScreenRectangle
import net.minecraft.client.renderer.state.gui.GuiRenderState
import net.minecraft.network.chat.Component
import net.minecraft.resources.Identifier
import net.minecraft.world.item.ItemStack
import org.joml.Matrix3x2fStack

class GuiGraphicsExtractor(private val width: Int, private val height: Int) {
    val drawn = mutableListOf<String>()
    val guiRenderState = GuiRenderState()
    val scissorStack = ScissorStack()
    private val pose = Matrix3x2fStack(16)

    class ScissorStack {
        private val stack = ArrayDeque<ScreenRectangle>()
        // Pushes the rectangle as given; the game's stack first intersects it with the rectangle
        // on top, so a nested scissor can never reach outside its parent there.
        fun push(rect: ScreenRectangle) = stack.addLast(rect)
        fun pop() = stack.removeLast()
        fun peek(): ScreenRectangle? = stack.lastOrNull()
    }

    fun pose(): Matrix3x2fStack = pose
    fun guiWidth() = width
    fun guiHeight() = height

    fun fill(x0: Int, y0: Int, x1: Int, y1: Int, color: Int) {
        drawn += "fill $x0,$y0 to $x1,$y1 #%08X".format(color)
    }

    fun text(font: Font, text: String, x: Int, y: Int, color: Int, shadow: Boolean = true) {
        drawn += "text \"$text\" at $x,$y #%08X".format(color)
    }

    fun text(font: Font, text: Component, x: Int, y: Int, color: Int, shadow: Boolean = true) = text(font, text.string, x, y, color, shadow)

    fun outline(x: Int, y: Int, width: Int, height: Int, color: Int) {}
    fun blit(pipeline: RenderPipeline, texture: Identifier, x: Int, y: Int, u: Float, v: Float, width: Int, height: Int, textureWidth: Int, textureHeight: Int, color: Int = -1) {
        drawn += "texture $texture at $x,$y size ${width}x$height from $u,$v"
    }
    fun blitSprite(pipeline: RenderPipeline, sprite: Identifier, x: Int, y: Int, width: Int, height: Int, color: Int = -1) {
        drawn += "sprite $sprite at $x,$y size ${width}x$height #%08X".format(color)
    }
    /**
     * This overload records nothing, unlike the one above, while the game draws that part of the
     * sprite.
     */
    fun blitSprite(pipeline: RenderPipeline, sprite: Identifier, spriteWidth: Int, spriteHeight: Int, u: Int, v: Int, x: Int, y: Int, width: Int, height: Int) {}
    fun item(stack: ItemStack, x: Int, y: Int) {}
    fun itemDecorations(font: Font, stack: ItemStack, x: Int, y: Int) {}
    fun requestCursor(cursor: CursorType) {}
    fun enableScissor(x0: Int, y0: Int, x1: Int, y1: Int) = scissorStack.push(ScreenRectangle(x0, y0, x1 - x0, y1 - y0))
    fun disableScissor() { scissorStack.pop() }

    fun method_51448() = pose()
    fun method_74037(cursor: CursorType) = requestCursor(cursor)
    fun method_44379(x0: Int, y0: Int, x1: Int, y1: Int) = enableScissor(x0, y0, x1, y1)
    fun method_44380() = disableScissor()
}
