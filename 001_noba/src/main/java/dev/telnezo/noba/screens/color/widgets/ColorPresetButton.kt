/*
 * A color swatch that fills its whole bounds with one fixed color and no border or label. Clicking
 * it passes that color to screen.setColor. Narration is left empty.
 */
package dev.telnezo.noba.screens.color.widgets

import dev.telnezo.noba.screens.color.ColorPickerScreen
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.render.screen.drawFilledQuad
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component

class ColorPresetButton(
    val screen: ColorPickerScreen,
    val color: NobaColor,
    x: Int, y: Int,
    width: Int, height: Int,
) : AbstractWidget(x, y, width, height, Component.translatable("noba.colorPicker.colorPresetButton")) {
    override fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        GuiGraphics(graphics).drawFilledQuad(x, y, width, height, color)
    }

    override fun onClick(click: MouseButtonEvent, doubleClick: Boolean) {
        // The click position and double-click flag are ignored; any click on the swatch selects
        // it.
        screen.setColor(color)
    }

    override fun updateWidgetNarration(builder: NarrationElementOutput) {}
}
