// Stand-in for the game's text field: typed characters go into its value (up to the max length) and the
// responder hears each change.
package net.minecraft.client.gui.components

import java.util.function.Consumer
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.client.input.CharacterEvent
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component

open class EditBox(font: Font, x: Int, y: Int, width: Int, height: Int, message: Component) : AbstractWidget(x, y, width, height, message) {
    constructor(font: Font, width: Int, height: Int, message: Component) : this(font, 0, 0, width, height, message)

    private var text = ""
    private var hint: Component? = null
    private var maxLength = 32
    private var responder: Consumer<String>? = null

    fun getValue() = text
    fun setValue(value: String) {
        this.text = value.take(maxLength)
        responder?.accept(this.text)
    }
    var value: String
        @JvmName("value_") get() = text
        @JvmName("value_") set(value) = setValue(value)
    fun setHint(hint: Component) { this.hint = hint }
    /** What a player reads on it: its text, else its hint. */
    val shown: String get() = text.ifEmpty { hint?.string ?: "" }
    fun setMaxLength(length: Int) { maxLength = length }
    fun setResponder(responder: Consumer<String>) { this.responder = responder }

    override fun onClick(click: MouseButtonEvent, doubleClick: Boolean) { isFocused = true }

    override fun charTyped(input: CharacterEvent): Boolean {
        if(!active || !isFocused) return false
        // Each character is appended at the end, with no cursor and no filter of disallowed
        // characters as in the game.
        setValue(text + input.codepoint.toChar())
        return true
    }

    override fun keyPressed(input: KeyEvent): Boolean {
        // Only backspace (GLFW key 259) is handled, dropping the last character; the game also
        // handles cursor keys, forward delete and paste.
        if(!active || !isFocused || input.key != 259 || text.isEmpty()) return false
        setValue(text.dropLast(1))
        return true
    }

    override fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        graphics.text(Minecraft.getInstance().font, text, x + 4, y + (height - 8) / 2, -1)
    }

    override fun updateWidgetNarration(builder: NarrationElementOutput) {}
}
