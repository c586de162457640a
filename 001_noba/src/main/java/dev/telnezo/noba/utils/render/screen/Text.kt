/*
 * Draws chat components and strings on a GuiGraphics, optionally scaled, using the client font.
 * The two centering overloads subtract half the scaled width from x and then delegate to drawText,
 * which owns the scaling and matrix handling.
 */
package dev.telnezo.noba.utils.render.screen

import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.text.toText

import net.minecraft.network.chat.Component

fun GuiGraphics.drawText(
	text: Component, x: Int, y: Int,
	scale: Float = 1f, color: NobaColor = NobaColor.WHITE, shadow: Boolean = true,
	applyScaling: Boolean = true
) {
	// Coordinates are divided by scale so that after the pose is scaled they land back at x, y;
	// for example x=100 with scale 2 gives 50, and drawing at 50 under a 2x scale puts the text at
	// 100.
	val unscaledX = (x.toFloat() / scale).toInt()
	val unscaledY = (y.toFloat() / scale).toInt()

	if(applyScaling && scale != 1f) {
		pose.pushMatrix()
		pose.scale(scale, scale)

		// The finally block pops the matrix even if drawing throws, which keeps the pose stack
		// balanced for later draws.
		try { text(Client.font, text, unscaledX, unscaledY, color.argb, shadow) }
		finally { pose.popMatrix() }
	} else {
		text(Client.font, text, unscaledX, unscaledY, color.argb, shadow)
	}
}

fun GuiGraphics.drawCenteredText(
	text: Component, x: Int, y: Int,
	scale: Float = 1f, color: NobaColor = NobaColor.WHITE, shadow: Boolean = true,
	applyScaling: Boolean = true,
) {
	// The width is multiplied by scale because drawText's coordinates are in unscaled space; a
	// width of 40 at scale 1.5 gives 60, so the text starts 30 left of x.
	val textWidth = (text.width * scale).toInt()
	drawText(text, x - textWidth / 2, y, scale, color, shadow, applyScaling)
}

fun GuiGraphics.drawCenteredText(
	text: String, x: Int, y: Int,
	scale: Float = 1f, color: NobaColor = NobaColor.WHITE, shadow: Boolean = true,
	applyScaling: Boolean = true
) {
	val textWidth = (text.width * scale).toInt()
	drawText(text.toText(), x - textWidth / 2, y, scale, color, shadow, applyScaling)
}
