/*
 * Creates the Yang glyph alert settings widget, a toggle with a color picker whose reads and
 * writes pass through the option builder's BooleanWithColorBinding. That binding must be set and
 * of this type before createWidget is called, since a mismatch makes the cast throw
 * ClassCastException.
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
	private val builder: NeptuneOptionBuilder,
	private val colorTitle: Component,
	private val formatter: (Component) -> Component
) : WidgetFunction {
	/**
	 * The font must not be null; the assertion below throws NullPointerException otherwise.
	 */
	override fun createWidget(font: Font?, title: Component, component: Component?, width: Int): AbstractWidget {
		val binding = builder.binding as BooleanWithColorBinding<NobaColor>
		// The starting toggle and color come from the binding's value at build time, while edits
		// from the widget go back through binding.set.
		return BooleanColorWidget(
			font = font!!,
			width = width,
			title = title,
			colorTitle = colorTitle,
			formatter = WidgetsSamIJavaUtilFunctionFunctionClosure0(formatter),
			boolGet = binding.get().first,
			boolSet = binding::set,
			colorGet = binding.get().second,
			colorSet = {
				// Convert to the opaque color type the binding holds
				val color = if(it is NobaColor.Opaque) it else NobaColor.Opaque(it.rgb)
				binding.set(color)
			}
		)
	}
}
