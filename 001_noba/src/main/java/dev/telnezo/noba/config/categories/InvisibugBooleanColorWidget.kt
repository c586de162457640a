/*
 * Creates a toggle-plus-color widget for one option. createWidget treats the option's binding as a
 * boolean/color pair and passes its current first and second values to a BooleanColorWidget. Next
 * to each value it passes a closure built on the same binding, plus the stored formatter wrapped
 * for the widget.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.config.configs.HuntingConfig
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.config.util.neptune.WidgetsSamIJavaUtilFunctionFunctionClosure0
import dev.telnezo.noba.screens.widgets.color.BooleanColorWidget
import net.minecraft.class_2561
import net.minecraft.class_327
import net.minecraft.class_339

// Toggle with a highlight color picker, backed by the option's boolean/color binding
class InvisibugBooleanColorWidget(
    private val option: NeptuneOptionBuilder<*>,
    val title: class_2561,
    private val onOffFormatter: (Boolean) -> class_2561,
) : WidgetFunction {
    /**
     * Suppresses the warning for the generic cast below; its HuntingConfig.MobHighlightConfig
     * argument cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createWidget(font: class_327?, title: class_2561, subTitle: class_2561?, width: Int): class_339 {
        // Any binding that is not a BooleanWithColorBinding makes this cast fail with
        // ClassCastException.
        val binding = option.binding as BooleanWithColorBinding<HuntingConfig.MobHighlightConfig>
        // Both the per-call title and the title fixed at construction are forwarded. A null font
        // fails at the !!. The pair is fetched once for the toggle value and again for the color
        // value, each paired with a closure over the binding.
        return BooleanColorWidget(
            font!!,
            width,
            title,
            this.title,
            WidgetsSamIJavaUtilFunctionFunctionClosure0(onOffFormatter),
            binding.get().first,
            HuntingCategoryMobHighlightLambdaInlinedBooleanColorWidgetDefaultClosure0x1x1x2(binding),
            binding.get().second,
            HuntingCategoryMobHighlightLambdaInlinedBooleanColorWidgetDefaultClosure0x1x1x1(binding),
        )
    }
}
