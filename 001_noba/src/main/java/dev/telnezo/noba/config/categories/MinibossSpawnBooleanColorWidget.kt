/*
 * Builds a BooleanColorWidget whose toggle and color come from a BooleanWithColorBinding. The
 * current value's `first` is the toggle's starting state and its `second` is the starting color.
 * The widget gets two callbacks built over the same binding. The formatter maps each Boolean state
 * to display text and is wrapped before it is passed in.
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
class MinibossSpawnBooleanColorWidget(
    private val option: NeptuneOptionBuilder<*>,
    private val colorTitle: class_2561,
    private val formatter: (Boolean) -> class_2561,
) : WidgetFunction {
    override fun createWidget(font: class_327?, title: class_2561, subtitle: class_2561?, width: Int): class_339 {
        // Only the outer BooleanWithColorBinding type is verified at runtime. Its NobaColor type
        // argument is erased and unchecked, hence the suppressed warning on the class.
        val binding = option.binding as BooleanWithColorBinding<NobaColor>
        val colorSetter = SlayersCategoryAlertsLambdaInlinedBooleanColorWidgetDefaultClosure3x1x1(binding)
        // `font!!` throws for a null font. Both starting values are taken from separate
        // `binding.get()` calls when the widget is built.
        return BooleanColorWidget(
            font!!, width, title, colorTitle, WidgetsSamIJavaUtilFunctionFunctionClosure0(formatter),
            binding.get().first, SlayersCategoryAlertsLambdaInlinedBooleanColorWidgetDefaultClosure3x1x2(binding), binding.get().second,
            colorSetter,
        )
    }
}
