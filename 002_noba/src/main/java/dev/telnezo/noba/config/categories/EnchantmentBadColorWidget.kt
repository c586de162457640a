/*
 * Creates a ColorWidget for a single NobaColor option, seeded with the binding's present color and
 * handed a closure built from this builder.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.screens.widgets.color.ColorWidget
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.network.chat.Component

class EnchantmentBadColorWidget(private val builder: NeptuneOptionBuilder<NobaColor>) : WidgetFunction {
    /**
     * Here font!! throws on null, tooltip is ignored, and the initial color reflects the binding
     * only at the moment this method runs.
     */
    override fun createWidget(
        font: Font?,
        title: Component,
        tooltip: Component?,
        width: Int,
    ): AbstractWidget =
        ColorWidget(font!!, width, title, builder.title, builder.binding.get(), InventoryCategoryEnchantmentTooltipsLambdaInlinedColorWidgetClosure0x9x12x1x1(builder))
}
