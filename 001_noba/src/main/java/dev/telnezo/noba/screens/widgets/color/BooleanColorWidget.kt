/*
 * Combines an on/off toggle and a colour picker in one row. Clicking the label area with the left
 * or right button, or activating the widget from the keyboard, flips the boolean, reports it to
 * booleanSetter and rebuilds the label through formatter. Left-clicking the swatch opens
 * ColorPickerScreen, but only while the boolean is on. colorActive follows the boolean, so while
 * it is off the swatch is dimmed and gets no hover outline.
 */
package dev.telnezo.noba.screens.widgets.color

import dev.telnezo.noba.screens.color.ColorPickerScreen
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.render.screen.isPointInArea

import java.util.function.Function

import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractButton
import net.minecraft.client.input.InputWithModifiers
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

import org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_LEFT
import org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_RIGHT

class BooleanColorWidget(
	font: Font,
	width: Int,
	private val booleanMessage: Component,
	private val colorMessage: Component,
	private val formatter: Function<Boolean, Component>,
	private var booleanValue: Boolean,
	private var booleanSetter: ((Boolean) -> Unit),
	colorValue: NobaColor,
	colorSetter: ((NobaColor) -> Unit),
) : AbstractColorWidget(
	font,
	width,
	CommonComponents.optionNameValue(booleanMessage, formatter.apply(booleanValue)),
	colorValue,
	colorSetter
) {
	override fun mouseClicked(input: MouseButtonEvent, isDoubleClick: Boolean): Boolean {
		if(active && visible) {
			// The label area stops 24 pixels before the right edge, and both mouse buttons toggle
			// there.
			if(isPointInArea(input.x().toInt(), input.y().toInt(), getX(), getY(), getX() + width - 24, getY() + height) && (input.button() == GLFW_MOUSE_BUTTON_LEFT || input.button() == GLFW_MOUSE_BUTTON_RIGHT)) {
				AbstractButton.playButtonClickSound(Client.instance.soundManager)
				toggleBoolean()
				return true
			}
			// A click in the 4-pixel gap, a right-click on the swatch, or any swatch click while
			// the boolean is off falls through to return false.
			if(booleanValue && isPointInArea(input.x().toInt(), input.y().toInt(), getX() + width - 20, getY(), getX() + width, getY() + height) && input.button() == GLFW_MOUSE_BUTTON_LEFT) {
				AbstractButton.playButtonClickSound(Client.instance.soundManager)
				val client = Client.instance
				// The picker gets this widget's set, so a chosen colour updates both the swatch
				// and colorSetter; the current screen is passed along as the screen to return to.
				client.setScreen(ColorPickerScreen(value, ::set, client.screen, colorMessage))
				return true
			}

			return false
		}
		return false
	}

	override fun onPress(input: InputWithModifiers) {
		// keyboard activation toggles the boolean
		toggleBoolean()
	}

	override fun colorActive() = booleanValue

	private fun toggleBoolean() {
		booleanValue = !booleanValue
		booleanSetter(booleanValue)
		// The constructor formatted the label only once, so it must be rebuilt after every flip.
		message = CommonComponents.optionNameValue(booleanMessage, formatter.apply(booleanValue))
	}
}
