/*
 * Creates the Invisibug option's on-screen control: each call reads the builder's binding, seeds a
 * BooleanColorWidget with its current toggle and color, and hands it setters that write changes
 * back through the same binding.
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
import java.util.function.Function

@Suppress("UNCHECKED_CAST")
class InvisibugBooleanColorWidgetFunction(
    private val builder: NeptuneOptionBuilder,
    private val colorTitle: Component,
    private val formatter: Function1<Boolean, Component>
) : WidgetFunction {

    override fun createWidget(
        font: Font?,
        title: Component,
        description: Component?,
        width: Int
    ): AbstractWidget {
        // The builder must already hold a BooleanWithColorBinding when the widget is built; other
        // bindings fail this cast.
        val binding = builder.binding as BooleanWithColorBinding<NobaColor>
        val colorSetter = InvisibugColorSetter(binding)
        return BooleanColorWidget(
            font as Font, width, title,
            colorTitle, Function(formatter), binding.get().first,
            InvisibugToggleSetter(binding),
            binding.get().second,
            colorSetter,
        )
    }
}
