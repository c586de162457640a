/*
 * Makes the settings widget for one NobaColor option by reading the color held in its binding and
 * passing it, with font, width and titles, to a new ColorWidget.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.screens.widgets.color.ColorWidget
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.class_2561
import net.minecraft.class_327
import net.minecraft.class_339

class EnchantmentBadColorWidget(private val option: NeptuneOptionBuilder<NobaColor>) : WidgetFunction {
    override fun createWidget(
        font: class_327?,
        title: class_2561,
        description: class_2561?,
        width: Int
    ): class_339 {
        // This needs a non-null font, since `!!` throws otherwise; the closure object gets the
        // same option that supplied the starting color.
        return ColorWidget(
            font!!,
            width,
            title,
            option.title,
            (option.binding.get() as NobaColor),
            InventoryCategoryEnchantmentTooltipsLambdaInlinedColorWidgetClosure0x9x12x1x1(option)
        )
    }
}
