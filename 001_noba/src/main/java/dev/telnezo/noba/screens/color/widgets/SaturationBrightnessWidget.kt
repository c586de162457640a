/*
 * A square picker that maps horizontal position to saturation and vertical position to brightness
 * for a color picker screen. The widget keeps only the hue in color, while the two cursor
 * coordinates stand for saturation and brightness. A click or drag moves the cursor and pushes the
 * new saturation and brightness to the owning screen. The public updateCursor goes the other way,
 * placing the cursor from given saturation and brightness values.
 */
package dev.telnezo.noba.screens.color.widgets

import dev.telnezo.noba.screens.color.ColorPickerScreen
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.render.screen.drawQuad
import dev.telnezo.noba.utils.render.screen.fillGradient
import kotlin.math.roundToInt
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component

class SaturationBrightnessWidget(
    private val screen: ColorPickerScreen,
    color: NobaColor,
    x: Int,
    y: Int,
    width: Int,
    height: Int,
) : AbstractWidget(x, y, width, height, Component.translatable("noba.colorPicker.saturationBrightness")) {
    /**
     * The pure hue that the horizontal gradient fades into; it is read again on every frame.
     */
    var color: NobaColor = color

    private var mouseHeld = false

    /**
     * Cursor position in pixels relative to the widget's corner, always kept within 0..width-1 and
     * 0..height-1.
     */
    private var cursorX: Int
    private var cursorY: Int

    init {
        // keep only the hue at full saturation and brightness; the cursor holds the rest
        val (h, s, b) = this.color.hsb
        this.color = NobaColor.fromHSB(h, 1f, 1f)

        // Assigned here because the compiler does not count the assignments made inside
        // updateCursor.
        cursorX = 0
        cursorY = 0
        this.updateCursor(s, b)
    }

    override fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        val context = GuiGraphics(graphics)
        // White on one side fading to the hue on the other gives the saturation axis; the second
        // gradient, layered at 90 degrees, adds the brightness axis.
        context.fillGradient(x, y, x + width, y + height, NobaColor.WHITE.withFullAlpha().argb, color.withFullAlpha().argb, 0.0)
        context.fillGradient(x, y, x + width, y + height, NobaColor.WHITE.withAlpha(0), NobaColor.BLACK.withFullAlpha().argb, 90.0)
        // The black quad goes first and the white one, one pixel further in, on top, so the marker
        // has a black outline around the cursor point.
        context.drawQuad(x + cursorX - 3, y + cursorY - 3, 7, NobaColor.BLACK)
        context.drawQuad(x + cursorX - 2, y + cursorY - 2, 5, NobaColor.WHITE)
    }

    override fun onClick(click: MouseButtonEvent, doubleClick: Boolean) {
        val mouseX = click.x()
        val mouseY = click.y()
        // Dragging only moves the cursor while this flag is set, so a drag that started outside
        // the widget is ignored.
        this.mouseHeld = true
        this.updateCursor(mouseX, mouseY)
    }

    override fun playDownSound(soundManager: SoundManager) {
        // silence
    }

    override fun mouseDragged(click: MouseButtonEvent, deltaX: Double, deltaY: Double): Boolean {
        val mouseX = click.x()
        val mouseY = click.y()
        if (!this.mouseHeld) return false
        this.updateCursor(mouseX, mouseY)
        return super.mouseDragged(click, deltaX, deltaY)
    }

    override fun mouseReleased(click: MouseButtonEvent): Boolean {
        this.mouseHeld = false
        return super.mouseReleased(click)
    }

    override fun updateWidgetNarration(builder: NarrationElementOutput) {
    }

    /**
     * For example, with width and height 101, a click 50 pixels right and 25 down gives saturation
     * 50/100 = 0.5 and brightness 1 - 25/100 = 0.75.
     */
    private fun updateCursor(mouseX: Double, mouseY: Double) {
        val rawX = (mouseX - this.x).roundToInt()
        val rawY = (mouseY - this.y).roundToInt()

        cursorX = rawX.coerceIn(0, this.width - 1)
        cursorY = rawY.coerceIn(0, this.height - 1)

        // The unclamped offsets are used here, so dragging past an edge yields exactly 0 or 1
        // instead of a value taken from the clamped cursor.
        val saturation = (rawX.toFloat() / (this.width - 1)).coerceIn(0f, 1f)
        val brightness = (1 - (rawY.toFloat() / (this.height - 1))).coerceIn(0f, 1f)
        screen.setSaturation(saturation)
        screen.setBrightness(brightness)
    }

    /**
     * Inverse of the mouse overload: saturation 0.5 and brightness 0.75 on a 101-pixel square put
     * the cursor at (50, 25).
     */
    fun updateCursor(saturation: Float, brightness: Float) {
        cursorX = (saturation * (this.width - 1)).roundToInt()
        cursorY = ((1 - brightness) * (this.height - 1)).roundToInt()

        cursorX = cursorX.coerceIn(0, this.width - 1)
        cursorY = cursorY.coerceIn(0, this.height - 1)
    }
}
