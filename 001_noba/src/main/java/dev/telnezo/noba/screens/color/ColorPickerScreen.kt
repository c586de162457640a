/*
 * Runs a colour picker screen that keeps one current colour in step with a hex field, a
 * saturation/brightness square, a hue slider, an optional alpha slider and a grid of preset
 * buttons. The screen caches hue, saturation and brightness next to the current colour, and every
 * assignment to the current colour goes straight to the setter consumer. init must run before
 * setColor or setHue, because it creates the lateinit widgets those methods touch. Alpha support,
 * and with it the wider texture and the alpha slider, is fixed by the type of the starting colour.
 * Closing returns to the parent screen.
 */
package dev.telnezo.noba.screens.color

import dev.telnezo.noba.screens.color.widgets.AlphaSliderWidget
import dev.telnezo.noba.screens.color.widgets.ColorPresetButton
import dev.telnezo.noba.screens.color.widgets.HexCodeWidget
import dev.telnezo.noba.screens.color.widgets.HueSliderWidget
import dev.telnezo.noba.screens.color.widgets.SaturationBrightnessWidget
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.render.NobaTexture
import dev.telnezo.noba.utils.render.screen.drawCenteredText
import dev.telnezo.noba.utils.render.screen.drawFilledQuad
import dev.telnezo.noba.utils.render.screen.drawGuiTexture
import java.util.function.Consumer
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

internal val TITLE: Component = Component.translatable("noba.colorPicker.title")
internal val TEXTURE = NobaTexture("textures/gui/sprites/color_picker.png", 430, 208)
internal val TEXTURE_LEFT = TEXTURE.sprite(0, 0, 332, 208)
/**
 * Starts at x 378 and runs to the texture's right edge at 430, so the 46 pixels from 332 to 378,
 * where the alpha slider sits, belong to neither sprite.
 */
internal val TEXTURE_RIGHT = TEXTURE.sprite(378, 0, 52, 208)
/**
 * Sixteen entries, which init lays out as two columns of eight.
 */
internal val PRESET_COLORS: List<NobaColor.Opaque> = listOf(
    NobaColor.RED,
    NobaColor.YELLOW,
    NobaColor.GREEN,
    NobaColor.AQUA,
    NobaColor.BLUE,
    NobaColor.LIGHT_PURPLE,
    NobaColor.WHITE,
    NobaColor.GRAY,

    NobaColor.DARK_RED,
    NobaColor.GOLD,
    NobaColor.DARK_GREEN,
    NobaColor.DARK_AQUA,
    NobaColor.DARK_BLUE,
    NobaColor.DARK_PURPLE,
    NobaColor.BLACK,
    NobaColor.DARK_GRAY,
)

class ColorPickerScreen(
    color: NobaColor,
    private val setter: Consumer<NobaColor>,
    private val parent: Screen? = null,
    private val option: Component? = null,
) : Screen(option?.let { CommonComponents.optionNameValue(TITLE, it) } ?: TITLE) {
    // Decided once from the constructor colour, so a later setColor with a different colour type
    // does not change it.
    val supportsAlpha = color is NobaColor.Transparent

    private lateinit var hex: HexCodeWidget
    private lateinit var saturationBrightnessWidget: SaturationBrightnessWidget
    private lateinit var hueSliderWidget: HueSliderWidget
    private var alphaSliderWidget: AlphaSliderWidget? = null

    private var offsetX: Int = 0
    private var offsetY: Int = 0

    // Every assignment calls the setter, even when the value is unchanged, so each slider step is
    // reported at once.
    var currentColor: NobaColor = color
        private set(value) {
            field = value
            setter.accept(value)
        }

    // Hold the last hue, saturation and brightness, so setSaturation and setBrightness build on
    // these values and do not re-derive them from the current colour.
    private var currentHue: Float = 0f
    private var currentSaturation: Float = 0f
    private var currentBrightness: Float = 0f

    override fun init() {
        val (hue, saturation, brightness) = currentColor.hsb
        this.currentHue = hue
        this.currentSaturation = saturation
        this.currentBrightness = brightness

        // With alpha this is the full 430 pixels; without alpha it is 332 + 52 = 384.
        val textureWidth = if(supportsAlpha) TEXTURE.width else (TEXTURE_LEFT.textureWidth + TEXTURE_RIGHT.textureWidth)

        // Both branches reduce to (width - 364) / 2; for a width of 1000 that gives 318.
        offsetX = (width - textureWidth + (if (supportsAlpha) 66 else 20)) / 2
        // Both modes share the 208-pixel height, so TEXTURE.height serves either layout.
        offsetY = (height - TEXTURE.height) / 2

        // With alpha the field sits at x 7 and is 58 wide; without alpha it sits at x 13 and is 46
        // wide.
        hex = addRenderableWidget(HexCodeWidget(
            minecraft, this,
            offsetX + (if(supportsAlpha) 7 else 13), offsetY + 85,
            46 + (if(supportsAlpha) 12 else 0),
        ))
        saturationBrightnessWidget = addRenderableWidget(SaturationBrightnessWidget(
            this, currentColor, offsetX + 86, offsetY + 8, 192, 192,
        ))
        hueSliderWidget = addRenderableWidget(HueSliderWidget(
            this, offsetX + 300, offsetY + 8, 24, 192, currentHue.toDouble(),
        ))

        if(supportsAlpha) {
            // The slider starts at alpha / 255, so an alpha of 255 starts it at 1.0.
            alphaSliderWidget = addRenderableWidget(AlphaSliderWidget(
                this, offsetX + 346, offsetY + 8, 24, 192, currentColor.alpha.toDouble() / 255,
            ))
        }

        // Presets are laid out in columns of 8
        val presetOffsetX = if (supportsAlpha) 392 else 346
        // Index 9 lands in column 9 / 8 = 1, row 9 % 8 = 1, which is 18 pixels right of and 18
        // pixels below the first button at y 35.
        PRESET_COLORS.forEachIndexed { i, item ->
            val x = offsetX + presetOffsetX + (i / 8) * 18
            val y = offsetY + 35 + (i % 8) * 18

            addRenderableWidget(ColorPresetButton(this, item, x, y, 12, 12))
        }
    }

    // Counts ticks while the hex field has focus and resets the count to zero when focus leaves.
    override fun tick() {
        if(hex.isFocused) {
            hex.lastInputTick++
        } else {
            hex.lastInputTick = 0
        }
    }

    override fun extractRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        super.extractRenderState(graphics, mouseX, mouseY, delta)
        val ctx = GuiGraphics(graphics)

        // Draws only the option name when one is given, even though the screen's title joins TITLE
        // with that name.
        ctx.drawCenteredText(this.option ?: TITLE, this.width / 2, offsetY - 15)

        // Draws a 56-pixel preview square at (8, 8) inside the panel.
        ctx.drawFilledQuad(offsetX + 8, offsetY + 8, 56,
            NobaColor.withAlpha(currentColor, currentColor.alpha)
        )
    }

    override fun extractBackground(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        super.extractBackground(graphics, mouseX, mouseY, delta)
        val ctx = GuiGraphics(graphics)

        if(supportsAlpha) {
            ctx.drawGuiTexture(TEXTURE, offsetX, offsetY)
        } else {
            // Drawn side by side, the two sprites leave out the alpha column, and the right piece
            // starts at offsetX + 332.
            ctx.drawGuiTexture(TEXTURE_LEFT, offsetX, offsetY)
            ctx.drawGuiTexture(TEXTURE_RIGHT, offsetX + TEXTURE_LEFT.textureWidth, offsetY)
        }
    }

    fun setColor(color: NobaColor) {
        currentColor = color

        val (hue, saturation, brightness) = color.hsb
        this.currentHue = hue
        this.currentSaturation = saturation
        this.currentBrightness = brightness
        // The square's base is the hue at full saturation and brightness; the cursor carries the
        // actual saturation and brightness.
        saturationBrightnessWidget.color = NobaColor.fromHSB(hue, 1f, 1f)
        saturationBrightnessWidget.updateCursor(saturation, brightness)
        hueSliderWidget.setValueFromHue(hue)

        if(supportsAlpha) {
            alphaSliderWidget?.setValueFromColor(color)
        }
    }

    // Takes saturation and brightness from the current colour rather than the cached fields, and
    // updates the square's base but not its cursor.
    fun setHue(hue: Float) {
        this.currentHue = hue
        val (_, saturation, brightness) = currentColor.hsb
        var color = NobaColor.fromHSB(hue, saturation, brightness)

        // Alpha carries over only in alpha mode, so colours built for an opaque picker are left as
        // fromHSB returns them.
        if(supportsAlpha) {
            color = NobaColor.withAlpha(color, currentColor.alpha)
        }

        this.currentColor = color

        saturationBrightnessWidget.color = NobaColor.fromHSB(hue, 1f, 1f)
    }

    fun setSaturation(saturation: Float) {
        this.currentSaturation = saturation
        var color = NobaColor.fromHSB(currentHue, saturation, currentBrightness)

        if(supportsAlpha) {
            color = NobaColor.withAlpha(color, currentColor.alpha)
        }

        this.currentColor = color
    }

    fun setBrightness(brightness: Float) {
        this.currentBrightness = brightness
        var color = NobaColor.fromHSB(currentHue, currentSaturation, brightness)

        if(supportsAlpha) {
            color = NobaColor.withAlpha(color, currentColor.alpha)
        }

        this.currentColor = color
    }

    // Replaces only the alpha and leaves the cached hue, saturation and brightness as they are.
    fun setAlpha(alpha: Float) {
        this.currentColor = NobaColor.withAlpha(currentColor, alpha)
    }

    // A null parent is passed to setScreen as well, which closes the screen without opening
    // another.
    override fun onClose() {
        minecraft.setScreen(parent)
    }
}
