/*
 * Builds a ColorWidget for a single color option, starting from the option's current bound color,
 * titled with both the caller's title and the option's title, and given a callback built from that
 * option.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.screens.widgets.color.ColorWidget
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.class_2561
import net.minecraft.class_327
import net.minecraft.class_339

class DamagePhaseColorWidget(
    private val option: NeptuneOptionBuilder<*>,
) : WidgetFunction {
    /**
     * Creation fails if `font` is null, or if the bound value is not a NobaColor, because the cast
     * is checked.
     */
    override fun createWidget(font: class_327?, title: class_2561, subtitle: class_2561?, width: Int): class_339 = ColorWidget(
        font!!, width, title, option.title, option.binding.get() as NobaColor,
        SlayersCategoryVoidgloomLambdaInlinedColorWidgetClosure4x7x1x1(option),
    )
}
