/*
 * Shorthand drawing helpers that accept a NobaColor, which defaults to white, and pass on its ARGB
 * value. The square overloads pass size as both width and height.
 */
package dev.telnezo.noba.utils.render.screen

import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor

fun GuiGraphics.drawQuad(
    x: Int,
    y: Int,
    width: Int,
    height: Int,
    color: NobaColor = NobaColor.WHITE,
) = outline(x, y, width, height, color.argb)

fun GuiGraphics.drawQuad(x: Int, y: Int, size: Int, color: NobaColor = NobaColor.WHITE) = drawQuad(x, y, size, size, color)

/**
 * fill takes corner coordinates, so width and height are added to x and y.
 */
fun GuiGraphics.drawFilledQuad(x: Int, y: Int, width: Int, height: Int, color: NobaColor = NobaColor.WHITE) =
    fill(x, y, x + width, y + height, color.argb)

fun GuiGraphics.drawFilledQuad(x: Int, y: Int, size: Int, color: NobaColor = NobaColor.WHITE) = drawFilledQuad(
    x,
    y,
    size,
    size,
    color
)
