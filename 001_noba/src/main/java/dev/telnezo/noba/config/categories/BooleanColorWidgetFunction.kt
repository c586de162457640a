/*
 * Creates the config widget for an option that pairs an on/off toggle with a color. It seeds the
 * widget from the binding's current pair and sends each change made in the widget straight back
 * into that binding.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.screens.widgets.color.BooleanColorWidget
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.network.chat.Component

class BooleanColorWidgetFunction(
    private val optionBuilder: NeptuneOptionBuilder,
    private val colorTitle: Component,
    private val formatter: (Any) -> Any
) : WidgetFunction {
    override fun createWidget(font: Font?, title: Component, component: Component?, width: Int): AbstractWidget {
        @Suppress("UNCHECKED_CAST")
        val binding = optionBuilder.binding as BooleanWithColorBinding<NobaColor.Opaque>
        // font!! throws if no font is given.
        return BooleanColorWidget(font!!, width, title, colorTitle, { it -> formatter(it) }, binding.get().first,
            { binding.set(it) },
            binding.get().second, { color ->
                // Coerce the picked color into the opaque color type the binding stores
                val originalColor = if(color is NobaColor.Opaque) color else NobaColor.Opaque(color.rgb)
                binding.set(originalColor) })
    }
}
