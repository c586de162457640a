/*
 * Builds a colour picker for one config option. The widget starts from the option's value as read
 * through its binding when the widget is created. Each colour picked later is written back through
 * that same binding.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.screens.widgets.color.ColorWidget
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaColor.Companion.asType
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.network.chat.Component

/**
 * Keeps the option builder so that every widget it creates reads and writes the same binding and
 * shows the builder's title.
 */
class EtherwarpFailHighlightColorWidget(private val optionBuilder: NeptuneOptionBuilder<NobaColor>) : WidgetFunction {
    /**
     * Font must not be null, since the !! throws a NullPointerException otherwise. The third
     * Component is not used, and width is passed on unchanged.
     */
    override fun createWidget(
        font: Font?,
        title: Component,
        _ignore: Component?,
        width: Int
    ): AbstractWidget {
        // The picked colour is always stored as an opaque colour
        return ColorWidget(font!!, width, title, optionBuilder.title, optionBuilder.binding.get()) { color ->
            optionBuilder.binding.set(color.asType<NobaColor.Opaque>())
        }
    }
}
