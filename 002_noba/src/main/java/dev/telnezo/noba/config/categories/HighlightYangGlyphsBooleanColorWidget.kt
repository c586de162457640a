/*
 * Builds a BooleanColorWidget for an option whose binding holds a boolean paired with a color,
 * giving each half its own setter object so that the toggle and the color are written back
 * separately.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.config.util.neptune.WidgetsSamIJavaUtilFunctionFunctionClosure0
import dev.telnezo.noba.screens.widgets.color.BooleanColorWidget
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.network.chat.Component

/**
 * Same widget as YangGlyphAlertBooleanColorWidget, but the toggle setter is HighlightYangGlyphsToggleSetter.
 */
class HighlightYangGlyphsBooleanColorWidget(
    private val option: NeptuneOptionBuilder<*>,
    private val colorTitle: Component,
    private val formatter: (Boolean) -> Component,
) : WidgetFunction {
    override fun createWidget(
        font: Font?,
        title: Component,
        tooltip: Component?,
        width: Int
    ): AbstractWidget? {
        // The cast throws ClassCastException unless the option was built with a
        // BooleanWithColorBinding, so this widget only fits such options.
        val binding = option.binding as BooleanWithColorBinding<*>
        val colorSetter = SlayersCategoryVoidgloomLambdaInlinedBooleanColorWidgetDefaultClosure5x3x1x1(binding)
        // The binding is read twice: first goes in beside the toggle setter, and second is cast to
        // NobaColor beside the color setter; formatter is wrapped before it is passed.
        return BooleanColorWidget(
            font!!, width, title, colorTitle,
            WidgetsSamIJavaUtilFunctionFunctionClosure0(formatter),
            binding.get().first,
            HighlightYangGlyphsToggleSetter(binding),
            binding.get().second as NobaColor,
            colorSetter
        )
    }
}
