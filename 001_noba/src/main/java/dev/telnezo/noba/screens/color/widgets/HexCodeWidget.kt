/*
 * An editable hex-code field. It draws the screen's current color as '#' followed by red, green
 * and blue digit pairs, plus an alpha pair when supportsAlpha is set, and it edits one digit at a
 * time at a cursor. The field keeps no text of its own. Every edit reads screen.currentColor.hex,
 * changes characters, parses the result with NobaColor.fromHex and passes it to screen.setColor,
 * so the display always follows the screen's color. Its only state is cursorIndex and the blink
 * counter lastInputTick.
 */
package dev.telnezo.noba.screens.color.widgets

import com.mojang.blaze3d.platform.InputConstants
import com.mojang.blaze3d.platform.cursor.CursorTypes
import dev.telnezo.noba.screens.color.ColorPickerScreen
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.render.screen.requestCursorInBounds
import kotlin.math.max
import kotlin.math.min
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.client.input.CharacterEvent
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component

class HexCodeWidget(
    private val client: Minecraft,
    private val screen: ColorPickerScreen,
    x: Int, y: Int,
    width: Int,
) : AbstractWidget(x, y, width, screen.font.lineHeight + 3, Component.translatable("noba.colorPicker.hexCodeWidget")) {
    /**
     * The number of editable digits: 6 for RRGGBB, or 8 when the alpha pair is appended. This
     * bounds every cursor position.
     */
    private val length: Int = if(screen.supportsAlpha) 8 else 6

    /**
     * setCursor keeps this within 0..length-1, so the cursor always sits on a digit.
     */
    private var cursorIndex: Int = 0

    /**
     * Drives the cursor blink, which is on while lastInputTick % 20 is below 10. setCursor sets it
     * to -10; in Kotlin, -10 % 20 is -10, so the cursor shows at once after it moves.
     */
    var lastInputTick: Int = 0

    override fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        if(!visible) return

        val guiGraphics = GuiGraphics(graphics)
        val color = screen.currentColor

        var drawAt = x + 2
        // drawPart returns the pixel width of the text, so each pair is placed right after the
        // previous one.
        drawAt += drawPart(guiGraphics, "#", drawAt, NobaColor.WHITE)

        // padStart keeps two digits per channel; for example, red 10 becomes "0A".
        val red = color.red.toString(16).uppercase().padStart(2, '0')
        drawAt += drawPart(guiGraphics, red, drawAt, NobaColor.RED)

        val green = color.green.toString(16).uppercase().padStart(2, '0')
        drawAt += drawPart(guiGraphics, green, drawAt, NobaColor.GREEN)

        val blue = color.blue.toString(16).uppercase().padStart(2, '0')
        drawAt += drawPart(guiGraphics, blue, drawAt, NobaColor.BLUE)

        if(screen.supportsAlpha) {
            val alpha = color.alpha.toString(16).uppercase().padStart(2, '0')
            drawPart(guiGraphics, alpha, drawAt, NobaColor.WHITE)
        }

        guiGraphics.fill(x, y + height - 1, x + width, y + height, NobaColor.DARK_GRAY.argb)
        if(isFocused && (lastInputTick % 20) < 10) {
            // Assumes every glyph is CHAR_WIDTH pixels wide and skips past the '#'. With x=100 and
            // cursorIndex 3, the underline starts at 100+2+6+18 = 126.
            val x = this.x + 2 + CHAR_WIDTH + (cursorIndex * CHAR_WIDTH)
            guiGraphics.fill(x, y + height - 2, x + CHAR_WIDTH, y + height - 1, NobaColor.WHITE.argb)
        }

        guiGraphics.requestCursorInBounds(this, mouseX, mouseY, CursorTypes.IBEAM)
    }

    override fun keyPressed(input: KeyEvent): Boolean {
        val keyCode = input.key
        // Keys are ignored unless the field is both active and focused.
        if(!active || !isFocused) return false

        when {
            keyCode == InputConstants.KEY_RETURN ||
            keyCode == InputConstants.KEY_NUMPADENTER -> {
                isFocused = false
                return true
            }
            keyCode == InputConstants.KEY_BACKSPACE -> {
                if(Client.instance.hasControlDown()) {
                    // Ctrl+Backspace zeroes every digit and moves the cursor back to the start.
                    setHex("0".repeat(length))
                    setCursor(0)
                    return true
                }

                // The cursor steps left, then the digit under it becomes '0'. At index 0 the
                // cursor stays put.
                moveCursor(-1)
                set(cursorIndex, '0')
                return true
            }
            keyCode == InputConstants.KEY_DELETE -> {
                if(Client.instance.hasControlDown()) {
                    // Ctrl+Delete zeroes the digits from the cursor to the end and leaves the
                    // cursor where it is. This relies on hex having at least length characters.
                    val hex = screen.currentColor.hex.toCharArray()
                    for(i in cursorIndex until length) {
                        hex[i] = '0'
                    }
                    setHex(hex.concatToString())

                    return true
                }

                set(cursorIndex, '0')
                return true
            }
            keyCode == InputConstants.KEY_HOME -> {
                setCursor(0)
                return true
            }
            keyCode == InputConstants.KEY_END -> {
                // End goes to the last digit rather than past it, because the cursor must always
                // sit on a digit.
                setCursor(length - 1)
                return true
            }
            keyCode == InputConstants.KEY_UP -> {
                // Up and Down change only the digit under the cursor, wrapping between 0 and F
                // without carrying into the neighboring digit.
                adjustHex(1)
                return true
            }
            keyCode == InputConstants.KEY_DOWN -> {
                adjustHex(-1)
                return true
            }
            keyCode == InputConstants.KEY_LEFT -> {
                // In order to move along the channels instead of characters, we must take into account each
                // channel uses two characters in hexadecimal.
                if(Client.instance.hasControlDown()) {
                    // From cursorIndex 5 this gives (2-1)*2 = 2, the start of green. From index 1
                    // it gives -2, which is clamped to 0.
                    val part = ((cursorIndex / 2) - 1) * 2
                    setCursor(max(part, 0))

                    return true
                }

                moveCursor(-1)
                return true
            }
            keyCode == InputConstants.KEY_RIGHT -> {
                if(Client.instance.hasControlDown()) {
                    // From index 2 this gives 4. With length 6 at index 4 it gives 6, which is
                    // clamped to 5, the last digit rather than the start of a pair.
                    val part = ((cursorIndex / 2) + 1) * 2
                    setCursor(min(part, length - 1))

                    return true
                }

                moveCursor(1)
                return true
            }
            keyCode == InputConstants.KEY_C -> {
                if(Client.instance.hasControlDown()) {
                    // The copied text gets a '#' prefix.
                    client.keyboardHandler.clipboard = "#${screen.currentColor.hex}"

                    return true
                }
            }
            keyCode == InputConstants.KEY_V -> {
                if(Client.instance.hasControlDown()) {
                    val clipboard = Client.clipboard
                    // An unparsable clipboard returns false, leaving the key unhandled.
                    val color = NobaColor.fromHex(clipboard) ?: return false
                    screen.setColor(color)

                    return true
                }
            }
        }

        // Reached by unhandled keys, and by C or V pressed without Ctrl.
        return false
    }

    override fun charTyped(input: CharacterEvent): Boolean {
        val char = input.codepoint.toChar()

        // Only 0-9, a-f and A-F are accepted; any other character returns false.
        if(VALID_CHARACTERS.none { char in it }) return false

        set(cursorIndex, char)
        // After a digit is typed the cursor advances, and it stays on the last digit once it
        // reaches the end.
        moveCursor(1)

        return true
    }

    override fun onClick(click: MouseButtonEvent, doubleClick: Boolean) {
        // The left padding and the '#' width are subtracted, then the result is divided by
        // CHAR_WIDTH. With x=100, a click at 121 gives 13/6 = digit 2. Clicks left of the digits
        // give 0, and setCursor clamps clicks past the end.
        val relativeX = (click.x - (x + 2 + CHAR_WIDTH)).coerceAtLeast(0.0)
        setCursor((relativeX / CHAR_WIDTH).toInt())
    }

    override fun updateWidgetNarration(builder: NarrationElementOutput) {}

    /**
     * Draws the text 2 pixels below the top and returns its measured font width.
     */
    private fun drawPart(graphics: GuiGraphics, text: String, x: Int, color: NobaColor): Int {
        val font = screen.font
        graphics.text(font, text, x, y + 2, color.argb)
        return screen.font.width(text)
    }

    // Behaviors are accomplished by using the cursor index into the string and handling it like a
    // line of text

    private fun setCursor(index: Int) {
        cursorIndex = index.coerceIn(0, length - 1)
        // Resets the blink phase so the cursor is visible right after it moves.
        lastInputTick = -10
    }

    private fun moveCursor(offset: Int) = setCursor(cursorIndex + offset)

    private fun setHex(hex: String) {
        // An unparsable string is dropped silently, and the color stays as it was.
        val color = NobaColor.fromHex(hex) ?: return
        screen.setColor(color)
    }

    private fun adjustHex(delta: Int) {
        val hex = screen.currentColor.hex

        val currentChar = hex[cursorIndex]
        val currentValue = currentChar.digitToInt(16)
        // Adding 16 keeps the sum non-negative: 0 with delta -1 becomes 15 ('F'), and F with +1
        // becomes 0.
        val newValue = (currentValue + delta + 16) % 16
        val newChar = newValue.toString(16).uppercase()[0]

        set(cursorIndex, newChar)
    }

    /**
     * Rebuilds the hex from the screen's color on every call. If fromHex rejects the result, the
     * edit is discarded.
     */
    private fun set(index: Int, char: Char) {
        val hex = screen.currentColor.hex
        val chars = hex.toCharArray()
        chars[index] = char
        val newHex = chars.concatToString()

        val color = NobaColor.fromHex(newHex) ?: return
        screen.setColor(color)
    }
}

/**
 * A fixed glyph width used for cursor placement and click mapping, while drawPart measures the
 * real text width.
 */
internal const val CHAR_WIDTH = 6

/**
 * Each range is checked with 'in' in charTyped.
 */
internal val VALID_CHARACTERS = listOf('0' .. '9', 'a' .. 'f', 'A' .. 'F')
