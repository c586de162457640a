/*
 * Creates a ColorWidget for a NobaColor option and writes each picked colour back through
 * builder.binding. A non-opaque pick is rebuilt as NobaColor.Opaque from its rgb.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.screens.widgets.color.ColorWidget
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.network.chat.Component

class ColorWidgetFunctionSecond(
    private val builder: NeptuneOptionBuilder<NobaColor>,
) : WidgetFunction {
    @Suppress("UNCHECKED_CAST")
    override fun createWidget(font: Font?, title: Component, component: Component?, width: Int): AbstractWidget {
        // The builder's type argument makes get() a NobaColor, so no cast is needed. font must be
        // non-null or !! throws.
        return ColorWidget(
            font!!,
            width,
            title,
            builder.title,
            builder.binding.get()
        ) {
            // colours picked here are always stored as opaque
            builder.binding.set(
                when (it) {
                    is NobaColor.Opaque -> it
                    else -> NobaColor.Opaque(it.rgb)
                }
            )
        }
    }
}
