// Stand-in for the GUI layouts: a grid placing widgets in rows of a set number of columns, and centring it.
package net.minecraft.client.gui.layouts

import java.util.function.Consumer
import net.minecraft.client.gui.components.AbstractWidget

interface LayoutElement {
    fun visitWidgets(consumer: Consumer<AbstractWidget>)
    fun arrangeElements()
    var x: Int
    var y: Int
    val width: Int
    val height: Int

    fun method_48206(consumer: Consumer<AbstractWidget>) = visitWidgets(consumer)
    fun method_48222() = arrangeElements()
}

class GridLayout : LayoutElement {
    private class Cell(val widget: AbstractWidget, val row: Int, val column: Int, val span: Int)
    private val cells = mutableListOf<Cell>()
    private var padding = IntArray(4)
    override var x = 0
    override var y = 0
    override var width = 0
    override var height = 0

    inner class CellSettings {
        fun padding(left: Int, top: Int, right: Int, bottom: Int) = apply { padding = intArrayOf(left, top, right, bottom) }
        fun paddingHorizontal(p: Int) = apply { padding[0] = p; padding[2] = p }
        fun paddingVertical(p: Int) = apply { padding[1] = p; padding[3] = p }
        fun method_46466(left: Int, top: Int, right: Int, bottom: Int) = padding(left, top, right, bottom)
    }

    inner class RowHelper(private val columns: Int) {
        private var index = 0

        fun <T : AbstractWidget> addChild(widget: T, span: Int = 1): T {
            if(index % columns + span > columns) index += columns - index % columns
            cells += Cell(widget, index / columns, index % columns, span)
            index += span
            return widget
        }

        fun <T : AbstractWidget> method_47612(widget: T) = addChild(widget)
        fun <T : AbstractWidget> method_47613(widget: T, span: Int) = addChild(widget, span)
    }

    fun defaultCellSetting() = CellSettings()
    fun createRowHelper(columns: Int) = RowHelper(columns)
    fun method_46458() = defaultCellSetting()
    fun method_47610(columns: Int) = createRowHelper(columns)

    override fun visitWidgets(consumer: Consumer<AbstractWidget>) = cells.forEach { consumer.accept(it.widget) }

    override fun arrangeElements() {
        val (left, top, right, bottom) = padding.toList()
        // All columns share one width, that of the widest single-span cell plus padding; the game
        // sizes each column by its own widest cell.
        val rowHeight = cells.groupBy { it.row }.mapValues { (_, c) -> c.maxOf { it.widget.height } + top + bottom }
        val columnWidth = cells.filter { it.span == 1 }.maxOfOrNull { it.widget.width + left + right } ?: 0
        var rowY = 0
        for(row in rowHeight.keys.sorted()) {
            for(cell in cells.filter { it.row == row }) cell.widget.setPosition(x + cell.column * columnWidth + left, y + rowY + top)
            rowY += rowHeight.getValue(row)
        }
        // The width counts two columns whatever column count the row helper was given, unlike the
        // game, which sums the column widths.
        width = maxOf(columnWidth * 2, cells.maxOfOrNull { it.widget.width + left + right } ?: 0)
        height = rowY
    }
}

object FrameLayout {
    @JvmStatic fun centerInRectangle(element: LayoutElement, x: Int, y: Int, width: Int, height: Int) {
        val dx = x + (width - element.width) / 2 - element.x
        val dy = y + (height - element.height) / 2 - element.y
        element.x += dx
        element.y += dy
        element.visitWidgets { it.setPosition(it.x + dx, it.y + dy) }
    }

    @JvmStatic fun method_46442(element: LayoutElement, x: Int, y: Int, width: Int, height: Int) = centerInRectangle(element, x, y, width, height)
}
