/*
 * Builds a ColorWidget for a NobaColor-valued Neptune option, titled with the option builder's
 * title.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction

import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.screens.widgets.color.ColorWidget
import dev.telnezo.noba.utils.NobaColor

import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.network.chat.Component

class HitsPhaseColorWidget(private val optionBuilder: NeptuneOptionBuilder<*>) : WidgetFunction {
    /**
     * The current value is read fresh per call. The NobaColor cast and font!! throw on a
     * mismatched value or a missing font.
     */
    override fun createWidget(font: Font?, component: Component, display: Component?, width: Int): AbstractWidget =
        ColorWidget(font!!, width, component, optionBuilder.title, optionBuilder.binding.get() as NobaColor, SlayersCategoryVoidgloomLambdaInlinedColorWidgetClosure4x5x1x1(optionBuilder))
}
