/*
 * A base button for a setting drawn as a label with a 20-pixel colour swatch at its right edge and
 * a 4-pixel gap between them. extractContents draws the background and the scrolling label over
 * width minus 24. It then draws the swatch: a white outline when colorActive is true and the mouse
 * is over the swatch, black otherwise, filled with the current colour and dimmed when colorActive
 * is false. Subclasses decide what clicks do, call set to store a colour, and may override
 * colorActive.
 */
package dev.telnezo.noba.screens.widgets.color

import com.mojang.blaze3d.platform.cursor.CursorTypes

import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.render.screen.drawScrollableContents
import dev.telnezo.noba.utils.render.screen.isPointInArea
import dev.telnezo.noba.utils.render.screen.requestCursorInBounds

import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.AbstractButton
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.client.renderer.RenderPipelines
import net.minecraft.network.chat.Component

abstract class AbstractColorWidget(
	protected val font: Font,
	width: Int,
	message: Component,
	protected var value: NobaColor,
	private val setter: ((NobaColor) -> Unit),
) : AbstractButton(0, 0, width, 20, message) {
	override fun extractContents(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
		val graphics = GuiGraphics(graphics)

		// The sprite is chosen by the active state and by focus or hover over the label area only,
		// so hovering the swatch does not highlight the background.
		graphics.blitSprite(
			RenderPipelines.GUI_TEXTURED,
			TEXTURES[active, isFocused || isPointInArea(mouseX, mouseY, getX(), getY(), getX() + width - 24, getY() + height)],
			getX(),
			getY(),
			width - 24,
			height,
		)

		val textWidth = font.width(message)
		val color = if (active) ACTIVE_COLOR else INACTIVE_COLOR
		// The label is clipped from 2 pixels inside the left edge to 26 pixels before the right
		// edge, so it never runs under the gap or the swatch.
		drawScrollableContents(graphics, getX() + 2, getY(), getX() + width - 24 - 2, getY() + height, textWidth) { x, y ->
			graphics.text(font, message, x, y, color.argb)
		}

		val outline = if(colorActive() && isPointInArea(mouseX, mouseY, getX() + width - 20, getY(), getX() + width, getY() + 20)) {
			NobaColor.WHITE
		} else {
			NobaColor.BLACK
		}
		graphics.outline(getX() + width - 20, getY(), 20, 20, outline.argb)

		// dim the color preview while the color is inactive
		val thisColor = if(colorActive()) value else value.brightness(0.6f)
		// The fill is inset 1 pixel inside the outline, leaving an 18 by 18 area.
		graphics.fill(getX() + width - 20 + 1, getY() + 1, getX() + width - 20 + 19, getY() + 19, thisColor.argb)

		requestCursorInBounds(graphics, mouseX, mouseY, CursorTypes.POINTING_HAND)
	}

	/**
	 * Updates the drawn colour before notifying the setter, so the colour is already shown when
	 * the callback runs. Picker screens receive this method as their callback.
	 */
	fun set(color: NobaColor) {
		this.value = color
		this.setter(color)
	}

	protected open fun colorActive() = active

	override fun updateWidgetNarration(builder: NarrationElementOutput) {
		// this widget provides no narration
	}
}
