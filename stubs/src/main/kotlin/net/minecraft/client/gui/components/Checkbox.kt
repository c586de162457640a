// Stand-in for the game's checkbox: a press flips it and calls back.
package net.minecraft.client.gui.components

import net.minecraft.client.gui.Font
import net.minecraft.client.input.InputWithModifiers
import net.minecraft.network.chat.Component

class Checkbox private constructor(width: Int, message: Component, selected: Boolean, private val onValueChange: OnValueChange) :
    AbstractButton(0, 0, width, 20, message) {
    var selected = selected
        private set

    fun interface OnValueChange {
        fun onValueChange(checkbox: Checkbox, value: Boolean)
    }

    override fun onPress(input: InputWithModifiers) {
        selected = !selected
        onValueChange.onValueChange(this, selected)
    }

    class Builder(private val message: Component, private val font: Font) {
        private var width = 150
        private var selected = false
        private var onValueChange = OnValueChange { _, _ -> }

        /**
         * The font is ignored and maxWidth becomes the exact width; the game's builder measures
         * the label with the font and treats maxWidth only as a cap.
         */
        fun maxWidth(width: Int) = apply { this.width = width }
        fun selected(selected: Boolean) = apply { this.selected = selected }
        fun onValueChange(onValueChange: OnValueChange) = apply { this.onValueChange = onValueChange }
        fun build() = Checkbox(width, message, selected, onValueChange)
    }

    companion object {
        @JvmStatic fun builder(message: Component, font: Font) = Builder(message, font)
    }
}
