/*
 * A thin wrapper over the game's GuiGraphicsExtractor that hands each drawing, text, item, cursor
 * and scissor call straight to the wrapped object. Screens can take this type in place of the
 * extractor and reach its pose stack, screen size, render state and scissor stack through plain
 * properties. The scissor helper runs a block between enabling and disabling a clip region, so
 * drawing inside that block is clipped to the given rectangle.
 */
package dev.telnezo.noba.screens.util

import com.mojang.blaze3d.pipeline.RenderPipeline
import com.mojang.blaze3d.platform.cursor.CursorType
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.renderer.state.gui.GuiRenderState
import net.minecraft.network.chat.Component
import net.minecraft.resources.Identifier
import net.minecraft.world.item.ItemStack
import org.joml.Matrix3x2fStack

/**
 * As an inline value class it wraps one extractor with no separate object at runtime in most uses,
 * and each property reads the extractor fresh on every access.
 */
@JvmInline
value class GuiGraphics(val graphics: GuiGraphicsExtractor) {
    val pose: Matrix3x2fStack get() = graphics.pose()
    val guiHeight: Int get() = graphics.guiHeight()
    val guiWidth: Int get() = graphics.guiWidth()
    val guiRenderState: GuiRenderState get() = graphics.guiRenderState
    val scissorStack: GuiGraphicsExtractor.ScissorStack get() = graphics.scissorStack

    fun fill(x0: Int, y0: Int, x1: Int, y1: Int, color: Int) {
        graphics.fill(x0, y0, x1, y1, color)
    }

    /**
     * The default color -1 sets every bit of the int (0xFFFFFFFF); callers pass another value only
     * to tint.
     */
    fun blit(pipeline: RenderPipeline, texture: Identifier, x: Int, y: Int, u: Float, v: Float, width: Int, height: Int, textureWidth: Int, textureHeight: Int, color: Int = -1) {
        graphics.blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight, color)
    }

    fun blitSprite(pipeline: RenderPipeline, sprite: Identifier, x: Int, y: Int, width: Int, height: Int, color: Int = -1) {
        graphics.blitSprite(pipeline, sprite, x, y, width, height, color)
    }

    fun blitSprite(pipeline: RenderPipeline, sprite: Identifier, spriteWidth: Int, spriteHeight: Int, u: Int, v: Int, x: Int, y: Int, width: Int, height: Int) {
        graphics.blitSprite(pipeline, sprite, spriteWidth, spriteHeight, u, v, x, y, width, height)
    }

    fun outline(x: Int, y: Int, width: Int, height: Int, color: Int) {
        graphics.outline(x, y, width, height, color)
    }

    fun item(itemStack: ItemStack, x: Int, y: Int) {
        graphics.item(itemStack, x, y)
    }

    fun itemDecorations(font: Font, itemStack: ItemStack, x: Int, y: Int) {
        graphics.itemDecorations(font, itemStack, x, y)
    }

    fun text(font: Font, text: String, x: Int, y: Int, color: Int, shadow: Boolean = true) {
        graphics.text(font, text, x, y, color, shadow)
    }

    fun text(font: Font, text: Component, x: Int, y: Int, color: Int, shadow: Boolean = true) {
        graphics.text(font, text, x, y, color, shadow)
    }

    fun requestCursor(cursor: CursorType) {
        graphics.requestCursor(cursor)
    }

    /**
     * Being inline, the block's code is copied here; disableScissor runs only when block finishes
     * normally, so a block that throws or returns from the enclosing function leaves the region
     * enabled.
     */
    inline fun scissor(x0: Int, y0: Int, x1: Int, y1: Int, block: () -> Unit) {
        graphics.enableScissor(x0, y0, x1, y1)
        block()
        graphics.disableScissor()
    }

    /**
     * Each call must be matched by a later disableScissor; the scissor helper above is the paired
     * form.
     */
    fun enableScissor(x0: Int, y0: Int, x1: Int, y1: Int) {
        graphics.enableScissor(x0, y0, x1, y1)
    }

    fun disableScissor() {
        graphics.disableScissor()
    }
}
