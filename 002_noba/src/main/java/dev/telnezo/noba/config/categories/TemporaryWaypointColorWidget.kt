/*
 * Produces the ColorWidget for one color option: the widget shows the option's title and starts
 * from the NobaColor held in its binding.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.screens.widgets.color.ColorWidget
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.network.chat.Component

class TemporaryWaypointColorWidget(
    private val option: NeptuneOptionBuilder<*>,
) : WidgetFunction {
    override fun createWidget(
        font: Font?,
        title: Component,
        tooltip: Component?,
        width: Int
    ): AbstractWidget? {
        // The last argument is a callback object built from the option; a null font or a binding
        // value that is not a NobaColor makes construction throw.
        return ColorWidget(
            font!!, width, title,
            option.title,
            option.binding.get() as NobaColor,
            UIAndVisualsCategoryTemporaryWaypointsLambdaInlinedColorWidgetClosure0x3x1x1(option)
        )
    }
}
