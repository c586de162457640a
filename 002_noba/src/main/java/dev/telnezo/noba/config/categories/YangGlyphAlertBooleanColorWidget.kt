/*
 * Builds a BooleanColorWidget for an option whose binding pairs a boolean with a color, reading
 * both halves from the binding and passing in a separate setter for each.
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

class YangGlyphAlertBooleanColorWidget(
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
        // Any binding that is not a BooleanWithColorBinding fails this cast with
        // ClassCastException.
        val binding = option.binding as BooleanWithColorBinding<*>
        // This color setter is a different closure class from the one
        // HighlightYangGlyphsBooleanColorWidget creates, although both take only the binding.
        val colorSetter = SlayersCategoryVoidgloomLambdaInlinedBooleanColorWidgetDefaultClosure5x1x1x1(binding)
        // first is passed beside YangGlyphAlertToggleSetter and second, cast to NobaColor, beside
        // the color setter; a null font throws at font!!.
        return BooleanColorWidget(
            font!!, width, title, colorTitle,
            WidgetsSamIJavaUtilFunctionFunctionClosure0(formatter),
            binding.get().first,
            YangGlyphAlertToggleSetter(binding),
            binding.get().second as NobaColor,
            colorSetter
        )
    }
}
