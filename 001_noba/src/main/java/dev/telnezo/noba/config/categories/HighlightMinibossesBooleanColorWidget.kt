/*
 * Builds a BooleanColorWidget for an option whose binding pairs a toggle with a color. `first` of
 * the binding's current value gives the starting toggle state and `second` gives the starting
 * color. The widget also receives two callbacks created from that binding. The caller's formatter,
 * wrapped first, supplies the toggle's label text for each Boolean state.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.config.util.neptune.WidgetsSamIJavaUtilFunctionFunctionClosure0
import dev.telnezo.noba.screens.widgets.color.BooleanColorWidget
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.class_2561
import net.minecraft.class_327
import net.minecraft.class_339

@Suppress("UNCHECKED_CAST")
class HighlightMinibossesBooleanColorWidget(
    private val option: NeptuneOptionBuilder<*>,
    private val colorTitle: class_2561,
    private val formatter: (Boolean) -> class_2561,
) : WidgetFunction {
    override fun createWidget(font: class_327?, title: class_2561, subtitle: class_2561?, width: Int): class_339 {
        // The runtime check covers only the BooleanWithColorBinding class. NobaColor is erased, so
        // a binding with another color type would not fail here, and the warning is suppressed.
        val binding = option.binding as BooleanWithColorBinding<NobaColor>
        val colorSetter = SlayersCategoryBuildLambdaInlinedBooleanColorWidgetDefaultClosure3x1x1(binding)
        // A null `font` makes `!!` throw. The binding's value is fetched twice, once for each
        // starting value, at widget creation.
        return BooleanColorWidget(
            font!!, width, title, colorTitle, WidgetsSamIJavaUtilFunctionFunctionClosure0(formatter),
            binding.get().first, SlayersCategoryBuildLambdaInlinedBooleanColorWidgetDefaultClosure3x1x2(binding), binding.get().second,
            colorSetter,
        )
    }
}
