/*
 * Positions widgets in stacked rows built through a DSL: row blocks call add, align and spacing,
 * apply(y) writes every widget's x and y, and render draws them. apply must run before render and
 * again after update, since only apply moves widgets. Left and right groups share one margin taken
 * from the widest row.
 */
package dev.telnezo.noba.screens.list

import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.Renderable

class ListWidgetLayout(
    private var containerWidth: Int,
    private val defaultSpacing: Int = 4,
    private val defaultRowSpacing: Int = 4,
) {
    private val rows = mutableListOf<WidgetRow>()
    private val widgets: List<Renderable> get() = rows.flatMap { it.widgets }

    fun row(spacing: Int = defaultSpacing, rowSpacing: Int = defaultRowSpacing, block: WidgetRow.() -> Unit) {
        rows += WidgetRow(spacing, rowSpacing).apply(block)
    }

    fun update(width: Int) {
        // Only stores the width; call apply again to reposition the widgets.
        this.containerWidth = width
    }

    fun apply(y: Int) {
        // With no rows, nothing moves.
        val widestRow = rows.maxByOrNull { it.width } ?: return

        // A container of 200 and a widest row of 84 give x = 58; a row wider than the container
        // gives 0.
        val x = (containerWidth - widestRow.width).coerceAtLeast(0) / 2

        var y = y
        for(row in rows) {
            row.apply(containerWidth, x, y)
            // Rows stack at a fixed height of 20 plus that row's rowSpacing.
            y += row.height + row.rowSpacing
        }
    }

    fun render(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        for(widget in widgets) {
            widget.extractRenderState(graphics, mouseX, mouseY, delta)
        }
    }

    class WidgetRow(
        private val spacing: Int = 4,
        val rowSpacing: Int = 4,
    ) {
        val height = 20
        /**
         * Insertion-ordered, so groups are placed and drawn in the order their alignment first
         * received a widget.
         */
        private val groups = mutableMapOf<WidgetAlignment, MutableList<LayoutWidget>>()
        private var currentAlignment = WidgetAlignment.CENTER
        val widgets: List<Renderable> get() = groups.values.flatten().map { it.widget }

        /**
         * Measures all groups as if laid end to end, which the layout uses to pick its margin.
         */
        val width: Int get() = getTotalWidth(groups.values.flatten(), spacing)

        fun add(widget: AbstractWidget) {
            groups.getOrPut(currentAlignment) { mutableListOf() } += LayoutWidget(widget)
        }

        fun spacing(spacing: Int) {
            val group = groups[currentAlignment] ?: return
            if(group.isEmpty()) return

            // Stored as a difference from the row default so that the gap after the current
            // group's last widget becomes the given value; does nothing if that group is empty.
            group.last().extraSpacing = spacing - this.spacing
        }

        fun align(alignment: WidgetAlignment) {
            currentAlignment = alignment
        }

        internal fun apply(containerWidth: Int, x: Int, y: Int) {
            for((alignment, widgets) in groups) positionWidgets(widgets, alignment, containerWidth, x, y)
        }

        private fun positionWidgets(
            widgets: List<LayoutWidget>,
            alignment: WidgetAlignment,
            containerWidth: Int,
            x: Int,
            y: Int,
        ) {
            if(widgets.isEmpty()) return

            val startX = when(alignment) {
                WidgetAlignment.LEFT -> x
                WidgetAlignment.CENTER -> {
                    // CENTER ignores x and centers the group in the whole container.
                    val totalWidth = getTotalWidth(widgets, spacing)
                    (containerWidth - totalWidth) / 2
                }
                WidgetAlignment.RIGHT -> {
                    val totalWidth = getTotalWidth(widgets, spacing)
                    // Mirrors the left margin: 200 - 58 - 84 = 58.
                    containerWidth - x - totalWidth
                }
            }

            var currentX = startX
            for(widget in widgets) {
                widget.widget.x = currentX
                widget.widget.y = y
                currentX += widget.widget.width + spacing + widget.extraSpacing
            }
        }

        private fun getTotalWidth(widgets: List<LayoutWidget>, spacing: Int): Int {
            if(widgets.isEmpty()) return 0
            // Widths 50 and 30 with spacing 4 give 54 + 34 - 4 = 84, dropping one trailing
            // spacing.
            return widgets.sumOf { it.widget.width + spacing + it.extraSpacing } - spacing
        }
    }

    private data class LayoutWidget(
        val widget: AbstractWidget,
        var extraSpacing: Int = 0
    )
}

/**
 * Use this to create a new [ListWidgetLayout].
 */
fun layout(
    containerWidth: Int,
    spacing: Int = 4,
    rowSpacing: Int = 4,
    block: ListWidgetLayout.() -> Unit,
) = ListWidgetLayout(containerWidth, spacing, rowSpacing).apply(block)
