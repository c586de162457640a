/*
 * Supplies a WidgetFunction that pairs an on/off toggle with a color choice, both taken from one
 * BooleanWithColorBinding held by the option builder. The caller's (Any?) -> String? function is
 * wrapped and handed to BooleanColorWidget unchanged.
 */
package dev.telnezo.noba.config.categories

import com.moulberry.lattice.WidgetFunction

import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.config.util.neptune.WidgetsSamIJavaUtilFunctionFunctionClosure0
import dev.telnezo.noba.screens.widgets.color.BooleanColorWidget

import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.network.chat.Component

// Builds a toggle-with-color widget backed by the option's BooleanWithColorBinding
class BossSpawnBooleanColorWidget(
    private val optionBuilder: NeptuneOptionBuilder<*>,
    private val colorTitle: Component,
    private val function: (Any?) -> String?,
) : WidgetFunction {
    /**
     * The cast below throws ClassCastException if the option was built with any other binding
     * type, and font!! throws on a null font.
     */
    override fun createWidget(font: Font?, component: Component, display: Component?, width: Int): AbstractWidget =
        optionBuilder.binding.let { binding ->
            val binding = binding as BooleanWithColorBinding<*>
            val colorSetter = SlayersCategoryAlertsLambdaInlinedBooleanColorWidgetDefaultClosure1x1x1(binding)

            // binding.get() is read twice. Its first value goes in next to BossSpawnToggleSetter
            // and its second next to colorSetter, so the widget starts from the binding's state at
            // build time.
            BooleanColorWidget(
                font!!, width, component, colorTitle,
                WidgetsSamIJavaUtilFunctionFunctionClosure0(function), binding.get().first, BossSpawnToggleSetter(binding), binding.get().second, colorSetter,
            )
        }
}
