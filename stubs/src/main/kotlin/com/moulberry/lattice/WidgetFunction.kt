// Stand-in for Lattice's widget function: makes an option's widget for the config screen, with the stock ones
// (a text label, a text field, a button that runs an action).
package com.moulberry.lattice

import java.util.function.Consumer
import java.util.function.Supplier
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.components.StringWidget
import net.minecraft.network.chat.Component

fun interface WidgetFunction {
    fun createWidget(font: Font, title: Component, description: Component?, width: Int): AbstractWidget

    companion object {
        fun string(maxRows: Int, centered: Boolean) = WidgetFunction { _, title, _, width -> StringWidget(width, 10 * maxRows.coerceAtMost(1), title) }

        fun editBox(getter: Supplier<String>, setter: Consumer<String>, maxLength: Int) = WidgetFunction { font, title, _, width ->
            EditBox(font, width, 20, title).apply {
                setMaxLength(maxLength)
                setValue(getter.get())
                setResponder(setter)
            }
        }

        fun runnableButton(runnable: Runnable) = WidgetFunction { _, title, _, width -> Button.builder(title) { runnable.run() }.width(width).build() }
    }
}
