// Stand-in for the in-game HUD and the text renderer (plain: widths counted in characters).
package net.minecraft.client.gui

import net.minecraft.client.gui.components.ChatComponent

class Gui {
    val chat = ChatComponent()

    /** Ticks the HUD has run (the host ticks it each game tick). */
    var guiTicks = 0
        private set

    fun tick() {
        guiTicks++
    }
}

class Font : net.minecraft.class_327() {
    @JvmField val lineHeight: Int = 9

    /** Widths are 6 pixels a character. */
    fun width(text: String): Int = text.length * 6
    /**
     * Text that is not a Component measures 0 here, whereas the game measures any formatted text.
     */
    fun width(text: net.minecraft.network.chat.FormattedText): Int = width((text as? net.minecraft.network.chat.Component)?.string.orEmpty())
    fun method_1727(text: String) = width(text)
    fun method_27525(text: net.minecraft.network.chat.FormattedText) = width(text)

    /** Text being laid out into glyphs (plain: nothing is laid out). */
    class PreparedTextBuilder

    /** Text laid out for drawing. */
    interface PreparedText

    enum class DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET;
        companion object {
            // intermediary names
            @JvmField val field_33993 = NORMAL
            @JvmField val field_33994 = SEE_THROUGH
        }
    }

    /** World text: recorded by the world's buffer source at the matrix's position (nothing is drawn). */
    fun drawInBatch(text: net.minecraft.network.chat.Component, x: Float, y: Float, color: Int, shadow: Boolean, matrix: org.joml.Matrix4f,
                    buffers: net.minecraft.client.renderer.MultiBufferSource, mode: DisplayMode, background: Int, light: Int) {
        val at = matrix.transformPosition(org.joml.Vector3f(0f, 0f, 0f))
        (buffers as? net.minecraft.client.renderer.MultiBufferSource.BufferSource)?.text(text.string, at.x, at.y, at.z, color, mode == DisplayMode.SEE_THROUGH)
    }
    fun method_27522(text: net.minecraft.network.chat.Component, x: Float, y: Float, color: Int, shadow: Boolean, matrix: org.joml.Matrix4f,
                     buffers: net.minecraft.class_4597, mode: DisplayMode, background: Int, light: Int) =
        drawInBatch(text, x, y, color, shadow, matrix, buffers as net.minecraft.client.renderer.MultiBufferSource, mode, background, light)
}
