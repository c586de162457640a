/*
 * Helpers for screen drawing: font text widths, a scale that is always undone, an alpha fade from
 * tick counts, and inclusive point-in-rectangle tests. Content in a row is centered when it fits,
 * or swept back and forth inside a clipped area when it is too wide.
 */
package dev.telnezo.noba.utils.render.screen

import dev.telnezo.noba.utils.mc.Client
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import net.minecraft.class_156
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_339
import net.minecraft.class_3532

val class_2561.width: Int get() = Client.font.method_27525(this)
val String.width: Int get() = Client.font.method_1727(this)

/**
 * The matrix is pushed before scaling and popped in finally, so a block that throws still leaves
 * the stack balanced.
 */
inline fun class_332.scaled(scale: Float, withScale: () -> Unit) {
	method_51448().pushMatrix()
	method_51448().scale(scale, scale)
	try {
		withScale()
	} finally {
		method_51448().popMatrix()
	}
}

/**
 * Takes the value between displayTicks and displayTicks - 1 at this partial tick, divides it by
 * threshold, scales it to 0..255 and clamps it. For example, 5 ticks with threshold 10 at partial
 * tick 0 gives 128.
 */
fun lerpAlpha(partialTick: Float, displayTicks: Int, threshold: Int): Int =
	(class_3532.method_16439(partialTick, displayTicks.toFloat(), displayTicks.toFloat() - 1F).toDouble() / threshold * 0xFF)
		.roundToInt()
		.coerceIn(0x00, 0xFF)

/**
 * Bounds are inclusive on every edge, and an area whose left is past its right never contains a
 * point.
 */
fun isPointInArea(pointX: Double, pointY: Double, leftX: Double, leftY: Double, rightX: Double, rightY: Double): Boolean {
	return leftX <= pointX && pointX <= rightX && leftY <= pointY && pointY <= rightY
}

fun isPointInArea(pointX: Int, pointY: Int, leftX: Int, leftY: Int, rightX: Int, rightY: Int): Boolean {
	return leftX <= pointX && pointX <= rightX && leftY <= pointY && pointY <= rightY
}

fun class_339.drawScrollableContents(graphics: class_332, contentWidth: Int, xMargin: Int = 2, renderer: (class_332, Int, Int) -> Unit) {
	val startX = this.method_46426() + xMargin
	val endX = this.method_46426() + this.method_25368() - xMargin
	val startY = this.method_46427()
	val endY = this.method_46427() + this.method_25364()

	graphics.drawScrollableContents(startX, startY, endX, endY, contentWidth, renderer)
}

fun class_332.drawScrollableContents(startX: Int, startY: Int, endX: Int, endY: Int, contentWidth: Int, renderer: (class_332, Int, Int) -> Unit) {
	// For example, startY 0 and endY 20 give 6; both branches use this y.
	val centerY = (startY + endY - 9) / 2 + 1

	val widgetWidth = endX - startX
	if (contentWidth > widgetWidth) {
		// Content is wider than the area: scroll it back and forth inside a scissor region
		val overflowWidth = contentWidth - widgetWidth
		val seconds = class_156.method_658() / 1000.0
		// Sweep period in seconds, never below 3; for example, 20 pixels of overflow gives 10.
		val duration = max(overflowWidth * 0.5, 3.0)
		// Moves from 0 to 1 and back once per period, slowing near each end.
		val scrollProgress = sin(PI / 2 * cos(PI * 2 * seconds / duration)) / 2.0 + 0.5
		val scrollOffset = class_3532.method_16436(scrollProgress, 0.0, overflowWidth.toDouble())
		this.method_44379(
			startX,
			startY,
			endX,
			endY,
		)
		renderer(this, startX - scrollOffset.toInt(), centerY)
		this.method_44380()
	} else {
		val centerX = (startX + endX - contentWidth) / 2
		renderer(this, centerX, centerY)
	}
}
