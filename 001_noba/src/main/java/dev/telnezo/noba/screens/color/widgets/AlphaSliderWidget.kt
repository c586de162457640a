/*
 * A vertical alpha slider for the color picker. It paints the current color fading from opaque at
 * the top to fully transparent at the bottom, then draws a marker at the slider value. Clicks and
 * drags turn the mouse's vertical position into an alpha value and send it to screen.setAlpha.
 * setValueFromColor only moves the slider and does not call back into the screen.
 */
package dev.telnezo.noba.screens.color.widgets

import com.mojang.blaze3d.platform.cursor.CursorTypes
import dev.telnezo.noba.screens.color.ColorPickerScreen
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.render.screen.drawQuad
import dev.telnezo.noba.utils.render.screen.fillGradient
import dev.telnezo.noba.utils.render.screen.requestCursorInBounds
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.AbstractSliderButton
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component

class AlphaSliderWidget(
    private val screen: ColorPickerScreen,
    x: Int, y: Int,
    width: Int, height: Int,
    value: Double,
) : AbstractSliderButton(x, y, width, height, Component.empty(), value) {
    override fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        val guiGraphics = GuiGraphics(graphics)
        guiGraphics.fillGradient(
            x, y, x + width, y + height,
            screen.currentColor.withFullAlpha().argb, NobaColor.WHITE.withAlpha(0),
            90.0,
        )

        // The value is inverted so that 1.0 sits at the top. With y=10, height=100 and value 0.25,
        // markerY is 85. A value of 0 would give 110, which is clamped to 109 so the marker stays
        // inside the widget.
        val markerY = (y + height * (1 - value)).toInt().coerceAtMost(y + height - 1)
        guiGraphics.drawQuad(x - 2, markerY - 2, width + 4, 5, NobaColor.BLACK)
        guiGraphics.drawQuad(x - 1, markerY - 1, width + 2, 3, NobaColor.WHITE)

        guiGraphics.requestCursorInBounds(this, mouseX, mouseY, CursorTypes.RESIZE_NS)
    }

    override fun onClick(click: MouseButtonEvent, doubleClick: Boolean) {
        setValueFromMouse(click.y)
    }

    override fun onDrag(click: MouseButtonEvent, dragX: Double, dragY: Double) {
        setValueFromMouse(click.y)
    }

    private fun setValueFromMouse(mouseY: Double) {
        // This is the inverse of the marker mapping: a mouse at y+25 with height 100 gives 0.75.
        // Positions above or below the widget clamp to 1 or 0.
        value = (1 - ((mouseY - y) / height)).coerceIn(0.0, 1.0)
        screen.setAlpha(value.toFloat())
    }

    fun setValueFromColor(color: NobaColor) {
        // Maps the 0..255 channel to 0..1; for example, alpha 51 gives 0.2.
        value = color.alpha.toDouble() / 0xFF
    }

    /**
     * Left empty because the slider shows no label, and setValueFromMouse already forwards the
     * value to the screen.
     */
    override fun updateMessage() {}
    override fun applyValue() {}
}
