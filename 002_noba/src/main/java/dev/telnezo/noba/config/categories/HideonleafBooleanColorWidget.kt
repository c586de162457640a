/*
 * Builds a BooleanColorWidget for an option whose binding holds a boolean and a color together,
 * giving the widget both current values and closures made from that binding.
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

class HideonleafBooleanColorWidget(
    private val builder: NeptuneOptionBuilder<*>,
    private val colorTitle: Component,
    private val formatter: (Boolean) -> Component
) : WidgetFunction {
    override fun createWidget(
        font: Font?,
        title: Component,
        tooltip: Component?,
        width: Int,
    ): AbstractWidget {
        // Only the class is checked at runtime, so a binding of another type throws
        // ClassCastException, while the NobaColor type argument goes unchecked.
        val binding = builder.binding as BooleanWithColorBinding<NobaColor>
        val colorSetter = HuntingCategoryMobHighlightLambdaInlinedBooleanColorWidgetDefaultClosure0x3x1x1(binding)
        // get() is read twice, first for the boolean and then for the color; a null font throws
        // through !!.
        return BooleanColorWidget(
            font!!, width, title, colorTitle, WidgetsSamIJavaUtilFunctionFunctionClosure0(formatter),
            binding.get().first, HuntingCategoryMobHighlightLambdaInlinedBooleanColorWidgetDefaultClosure0x3x1x2(binding),
            binding.get().second, colorSetter
        )
    }
}
