package dev.telnezo.noba.utils.render.screen

import com.mojang.blaze3d.platform.cursor.CursorType
import dev.telnezo.noba.screens.util.GuiGraphics
import net.minecraft.client.gui.components.AbstractWidget

/** Asks for [cursor] while the mouse is over [widget] (the not-allowed cursor while it is inactive). */
fun GuiGraphics.requestCursorInBounds(widget: AbstractWidget, mouseX: Int, mouseY: Int, cursor: CursorType) =
    widget.maybeRequestCursor(graphics, mouseX, mouseY, cursor)

/**
 * Same as the GuiGraphics extension above, with the widget as receiver.
 */
fun AbstractWidget.requestCursorInBounds(graphics: GuiGraphics, mouseX: Int, mouseY: Int, cursor: CursorType) =
    graphics.requestCursorInBounds(this, mouseX, mouseY, cursor)

/** Draws content [contentWidth] wide in the area, centred, or scrolling when it is wider than the area. */
fun drawScrollableContents(graphics: GuiGraphics, startX: Int, startY: Int, endX: Int, endY: Int, contentWidth: Int, renderer: (Int, Int) -> Unit) =
    graphics.graphics.drawScrollableContents(startX, startY, endX, endY, contentWidth) { _, x, y -> renderer(x, y) }
