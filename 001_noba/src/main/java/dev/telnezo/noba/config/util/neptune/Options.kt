/*
 * Adds option helpers to a category context: keybind and label create options through emptyOption
 * with custom widgets, and booleanWithColor joins a boolean property and a color property into one
 * paired binding.
 */
package dev.telnezo.noba.config.util.neptune

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.NeptuneCategoryContext
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.util.configEntryDelegate
import dev.telnezo.noba.screens.widgets.KeybindWidgetImpl
import dev.telnezo.noba.utils.NobaColor
import kotlin.reflect.KMutableProperty
import net.minecraft.client.KeyMapping
import net.minecraft.network.chat.Component

fun NeptuneCategoryContext<*>.keybind(
	keybind: KeyMapping,
	builder: NeptuneOptionBuilder<Unit>.() -> Unit = {},
) = emptyOption {
	setTitle(Component.translatable(keybind.name))
	// Only the title and width arguments are used; the KeyMapping itself goes to the widget.
	setWidget { _, title, _, width -> KeybindWidgetImpl(keybind, width, title) }
	// The caller's builder runs after the title and widget are set.
	builder()
}

fun NeptuneCategoryContext<*>.label(
	text: Component,
	maxRows: Int = 10,
	centered: Boolean = false,
) = emptyOption {
	setTitle(text)
	setWidget(WidgetFunction.string(maxRows, centered))
}

inline fun <T, C : NobaColor> NeptuneCategoryContext<T>.booleanWithColor(
	noinline properties: T.() -> Pair<KMutableProperty<Boolean>, KMutableProperty<C>>,
): OptionBinding<Pair<Boolean, C>> = createBinding {
	// properties runs with the context's T as receiver and returns the boolean property first.
	val (property, color) = properties()
	// Each property becomes its config entry; @PublishedApi lets this public inline function call
	// the internal constructor.
	BooleanWithColorBinding(property.configEntryDelegate, color.configEntryDelegate)
}
