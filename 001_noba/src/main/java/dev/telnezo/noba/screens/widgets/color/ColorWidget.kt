/*
 * A plain colour setting row. Any press opens ColorPickerScreen with the current colour, this
 * widget's set as the callback and the current screen to return to. The picker is titled with
 * unformattedMessage rather than the button label. colorActive is not overridden, so the swatch
 * follows the active state.
 */
package dev.telnezo.noba.screens.widgets.color

import dev.telnezo.noba.screens.color.ColorPickerScreen
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.Client

import net.minecraft.client.gui.Font
import net.minecraft.client.input.InputWithModifiers
import net.minecraft.network.chat.Component

class ColorWidget(
	font: Font,
	width: Int,
	message: Component,
	private val unformattedMessage: Component,
	value: NobaColor,
	setter: ((NobaColor) -> Unit),
) : AbstractColorWidget(font, width, message, value, setter) {
	override fun onPress(input: InputWithModifiers) {
		val client = Client.instance
		client.setScreen(ColorPickerScreen(value, ::set, client.screen, unformattedMessage))
	}
}
