/*
 * A vertical hue strip. Each pixel row is painted with a fully saturated, full-brightness color
 * whose hue grows with the row's position, and a marker is drawn at the slider value. Clicks and
 * drags send a hue to screen.setHue and update the marker. setValueFromHue only moves the marker.
 */
package dev.telnezo.noba.screens.color.widgets

import dev.telnezo.noba.screens.color.ColorPickerScreen
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.render.screen.drawFilledQuad
import dev.telnezo.noba.utils.render.screen.drawQuad
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.AbstractSliderButton
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component

class HueSliderWidget(
    private val screen: ColorPickerScreen,
    x: Int, y: Int,
    width: Int, height: Int,
    value: Double,
) : AbstractSliderButton(x, y, width, height, Component.empty(), value) {
    override fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        val guiGraphics = GuiGraphics(graphics)
        for(i in 0 ..< height) {
            // Row 0 is hue 0 and the last row is (height-1)/height, so the strip never reaches hue
            // 1.
            val hue: Float = i / height.toFloat()
            val color = NobaColor.fromHSB(hue, 1f, 1f)
            guiGraphics.drawFilledQuad(x, y + i, width, 1, color)
        }

        // Draw the slider indicator
        val markerY = (y + height * value).toInt().coerceAtMost(y + height - 1)
        guiGraphics.drawQuad(x - 2, markerY - 2, width + 4, 5, NobaColor.BLACK)
        guiGraphics.drawQuad(x - 1, markerY - 1, width + 2, 3, NobaColor.WHITE)
    }

    override fun onClick(click: MouseButtonEvent, doubleClick: Boolean) {
        setValueFromMouse(click.y)
    }

    override fun onDrag(click: MouseButtonEvent, dragX: Double, dragY: Double) {
        setValueFromMouse(click.y)
    }

    private fun setValueFromMouse(mouseY: Double) {
        // The hue divides by height, while the value is centered on the pixel and divides by
        // height-1. With height 100 and the mouse at y+99, the hue is 0.99 and the value is
        // 98.5/99, about 0.995.
        screen.setHue(((mouseY - y) / height).toFloat().coerceIn(0f, 1f))
        value = ((mouseY - (y + 0.5)) / (height - 1)).coerceIn(0.0, 1.0)
    }

    fun setValueFromHue(hue: Float) {
        // The hue is already in 0..1, so it is used directly as the slider value.
        value = hue.toDouble()
    }

    override fun updateMessage() {}
    override fun applyValue() {}
}
