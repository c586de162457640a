/*
 * Lets a NobaColor option render as a color picker: createWidget seeds a ColorWidget with the
 * binding's current value and the option's title, and the callback stores each picked color
 * through that same binding.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.screens.widgets.color.ColorWidget
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.network.chat.Component

class ColorWidgetFunction(
    private val optionBuilder: NeptuneOptionBuilder<NobaColor>,
) : WidgetFunction {
    override fun createWidget(
        font: Font?,
        title: Component,
        description: Component?,
        width: Int,
    ): AbstractWidget {
        // The font is asserted non-null, so a null font throws here instead of producing a widget.
        return ColorWidget(
            font!!,
            width,
            title,
            optionBuilder.title,
            optionBuilder.binding.get(),
            // Writes the picked color back into the option's binding
            { optionBuilder.binding.set(it) },
        )
    }
}
