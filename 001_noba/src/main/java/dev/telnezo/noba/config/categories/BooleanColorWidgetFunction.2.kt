/*
 * Builds a BooleanColorWidget for an option whose binding holds a Boolean paired with a NobaColor.
 * The widget reads both values from that binding, and its two change callbacks write toggles and
 * picked colours back into it.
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
    private val builder: NeptuneOptionBuilder<*>,
    private val colorTitle: Component,
    private val formatter: (Boolean) -> Component,
) : WidgetFunction {
    @Suppress("UNCHECKED_CAST")
    override fun createWidget(font: Font?, title: Component, component: Component?, width: Int): AbstractWidget {
        // The cast is unchecked: it only checks the binding's class, so a builder with another
        // binding class throws ClassCastException here.
        val binding = builder.binding as BooleanWithColorBinding<NobaColor>

        // Initial state comes from two get() calls, first for the toggle and second for the
        // colour. font must be non-null or !! throws.
        return BooleanColorWidget(
            font!!,
            width,
            title,
            colorTitle,
            formatter,
            binding.get().first,
            binding::set,
            binding.get().second
        ) {
            // colours picked here are always stored as opaque
            binding.set(
                when (it) {
                    is NobaColor.Opaque -> it
                    else -> NobaColor.Opaque(it.rgb)
                }
            )
        }
    }
}
