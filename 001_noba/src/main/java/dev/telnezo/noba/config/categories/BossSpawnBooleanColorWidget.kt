/*
 * Builds the config screen's BooleanColorWidget for an option bound through a
 * BooleanWithColorBinding. The toggle and the color start from the binding's current pair: `first`
 * seeds the toggle and `second` seeds the color. Two callbacks are built from that same binding
 * and passed in. The formatter turns the toggle state into display text and is wrapped before the
 * widget receives it.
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
class BossSpawnBooleanColorWidget(
    private val option: NeptuneOptionBuilder<*>,
    private val colorTitle: class_2561,
    private val formatter: (Boolean) -> class_2561,
) : WidgetFunction {
    override fun createWidget(font: class_327?, title: class_2561, subtitle: class_2561?, width: Int): class_339 {
        // Only the BooleanWithColorBinding type is checked at runtime. The erased NobaColor
        // argument is not checked, which is why the class suppresses the unchecked warning.
        val binding = option.binding as BooleanWithColorBinding<NobaColor>
        val colorSetter = SlayersCategoryAlertsLambdaInlinedBooleanColorWidgetDefaultClosure1x1x1(binding)
        // `font!!` throws when no font is given. `binding.get()` is read twice, so the two initial
        // values come from separate reads taken when the widget is created.
        return BooleanColorWidget(
            font!!, width, title, colorTitle, WidgetsSamIJavaUtilFunctionFunctionClosure0(formatter),
            binding.get().first, SlayersCategoryAlertsLambdaInlinedBooleanColorWidgetDefaultClosure1x1x2(binding), binding.get().second,
            colorSetter,
        )
    }
}
