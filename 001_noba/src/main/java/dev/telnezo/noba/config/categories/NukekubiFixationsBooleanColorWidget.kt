/*
 * Builds a BooleanColorWidget for an option bound through a BooleanWithColorBinding. The widget
 * starts from the binding's current pair, using `first` for the toggle and `second` for the color,
 * and is given two callbacks built from that binding. The caller's formatter is wrapped and then
 * produces the toggle's text from its Boolean state.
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
class NukekubiFixationsBooleanColorWidget(
    private val option: NeptuneOptionBuilder<*>,
    private val colorTitle: class_2561,
    private val formatter: (Boolean) -> class_2561,
) : WidgetFunction {
    override fun createWidget(font: class_327?, title: class_2561, subtitle: class_2561?, width: Int): class_339 {
        // The cast verifies only that the binding is a BooleanWithColorBinding. NobaColor is
        // erased and not checked, which is why UNCHECKED_CAST is suppressed.
        val binding = option.binding as BooleanWithColorBinding<NobaColor>
        val colorSetter = SlayersCategoryVoidgloomLambdaInlinedBooleanColorWidgetDefaultClosure3x1x1(binding)
        // A missing font makes `!!` throw. The initial toggle and color are each read with their
        // own `binding.get()` call at construction.
        return BooleanColorWidget(
            font!!, width, title, colorTitle, WidgetsSamIJavaUtilFunctionFunctionClosure0(formatter),
            binding.get().first, SlayersCategoryVoidgloomLambdaInlinedBooleanColorWidgetDefaultClosure3x1x2(binding), binding.get().second,
            colorSetter,
        )
    }
}
