/*
 * Extension functions that give a Neptune option builder a widget factory for one value type:
 * booleans, enums, strings, colors, a boolean paired with a color, int and float sliders, and a
 * plain button. Each factory reads the builder's binding when the widget is built, to seed the
 * widget's state, and passes every user change straight back through binding.set. The two
 * cycling-button factories also receive a supplier of the option's default value from
 * getDefaultSupplier.
 */
package dev.telnezo.noba.config.util.neptune

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.Noba
import dev.telnezo.noba.config.core.IMutableConfigEntry
import dev.telnezo.noba.screens.widgets.ReversibleCyclingButtonWidget
import dev.telnezo.noba.screens.widgets.SliderWidgetImpl
import dev.telnezo.noba.screens.widgets.color.BooleanColorWidget
import dev.telnezo.noba.screens.widgets.color.ColorWidget
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaColor.Companion.asType
import dev.telnezo.noba.utils.NumberUtils.roundTo
import dev.telnezo.noba.utils.mc.text.toText
import it.unimi.dsi.fastutil.floats.Float2ObjectFunction
import it.unimi.dsi.fastutil.ints.Int2ObjectFunction
import java.util.function.Supplier
import kotlin.enums.enumEntries
import kotlin.jvm.JvmName
import net.minecraft.ChatFormatting
import net.minecraft.client.gui.components.Checkbox
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent

/**
 * copy() gives a fresh mutable component, so withStyle colors the copy rather than the shared
 * CommonComponents constant.
 */
val ON_OFF_FORMATTER: (Boolean) -> MutableComponent = {
	if(it) CommonComponents.OPTION_ON.copy().withStyle(ChatFormatting.GREEN)
	else CommonComponents.OPTION_OFF.copy().withStyle(ChatFormatting.RED)
}

/**
 * Same green/red scheme as ON_OFF_FORMATTER, with yes/no labels; callers must pass it explicitly.
 */
val YES_NO_FORMATTER: (Boolean) -> MutableComponent = {
	if(it) CommonComponents.GUI_YES.copy().withStyle(ChatFormatting.GREEN)
	else CommonComponents.GUI_NO.copy().withStyle(ChatFormatting.RED)
}

// Falls back to the value held when the widget is created if the binding has no default
@Suppress("UNCHECKED_CAST")
private fun <T> OptionBinding<T>.getDefaultSupplier(title: Component): Supplier<T> = try {
	// Because T is erased, this cast checks only the raw class. On success, the smart cast lets
	// the supplier read the binding's default each time it is called.
	this as IMutableConfigEntry.MutableConfigEntryBinding<T>
	Supplier { this.default }
} catch(_: ClassCastException) {
	Noba.LOGGER.warn("{} does not use the expected MutableConfigEntryBinding type", title)
	// Captured once, so later calls to set on the binding never change what this supplier returns.
	val initialValue = get()
	Supplier { initialValue }
}

fun NeptuneOptionBuilder<Boolean>.booleanWidget(formatter: (Boolean) -> Component = ON_OFF_FORMATTER) {
	setWidget { _, title, _, width ->
		val initialValue = binding.get()
		// A warning is logged each time a widget is built for a binding of another class.
		val defaultSupplier = binding.getDefaultSupplier(title)
		ReversibleCyclingButtonWidget.boolean(0, 0, width, 20, title, initialValue, defaultSupplier, formatter) {
			binding.set(it)
		}
	}
}

/**
 * Has no default supplier, unlike booleanWidget.
 */
fun NeptuneOptionBuilder<Boolean>.checkboxWidget() {
	setWidget { font, title, _, width ->
		Checkbox.builder(title, font)
			.maxWidth(width)
			.selected(binding.get())
			.onValueChange { _, it -> binding.set(it) }
			.build()
			.apply { setWidth(width) }
	}
}

fun <T : Enum<T>> NeptuneOptionBuilder<T>.enumWidget(values: Array<T>) {
	setWidget { _, title, _, width ->
		val initialValue = binding.get()
		val defaultSupplier = binding.getDefaultSupplier(title)
		// The button offers only the given constants, in the order of the array.
		ReversibleCyclingButtonWidget.enum(0, 0, width, 20, title, initialValue, defaultSupplier, values.toList()) { binding.set(it) }
	}
}

/**
 * Both the vararg and the Array overload compile to a method taking an array, so a distinct JVM
 * name avoids a signature clash.
 */
@JvmName("enumWidgetOf")
inline fun <reified T : Enum<T>> NeptuneOptionBuilder<T>.enumWidget(vararg values: T) = enumWidget(arrayOf(*values))

/**
 * Offers every constant of T, in declaration order.
 */
inline fun <reified T : Enum<T>> NeptuneOptionBuilder<T>.enumWidget() = enumWidget(enumEntries<T>().toTypedArray())

fun NeptuneOptionBuilder<String>.stringFieldWidget(maxLength: Int = 256) {
	setShowTitleSeparately(true)
	setWidget(WidgetFunction.editBox(
		{ binding.get() },
		{ binding.set(it) },
		maxLength,
	))
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : NobaColor> NeptuneOptionBuilder<T>.colorWidget() {
	// Receives both the factory's title and the builder's own title; asType converts the edited
	// color back to the option's subtype T.
	setWidget { font, title, _, width ->
		ColorWidget(font, width, title, this.title, binding.get()) { binding.set(it.asType<T>()) }
	}
}

@Suppress("UNCHECKED_CAST")
inline fun <reified C : NobaColor> NeptuneOptionBuilder<Pair<Boolean, C>>.booleanColorWidget(
	colorTitle: Component = title,
	noinline formatter: (Boolean) -> Component = ON_OFF_FORMATTER,
) {
	setWidget { font, title, _, width ->
		val binding = binding as BooleanWithColorBinding<C>
		BooleanColorWidget(
			font,
			width,
			title,
			colorTitle,
			formatter,
			binding.get().first,
			{ value: Boolean -> binding.set(value) },
			binding.get().second,
			{ value: NobaColor -> binding.set(value.asType<C>()) },
		)
	}
}

fun NeptuneOptionBuilder<Int>.intSliderWidget(range: IntRange, step: Int = 1, format: Int2ObjectFunction<Component> = Int2ObjectFunction { it.toText() }) {
	setWidget { _, title, _, width ->
		SliderWidgetImpl.ofInt(
			width = width,
			text = title,
			range = range,
			step = step,
			current = binding.get(),
			setter = { binding.set(it) },
			formatter = format,
		)
	}
}

/**
 * The default label shows the value passed through roundTo(2), while the setter receives the value
 * unrounded.
 */
fun NeptuneOptionBuilder<Float>.floatSliderWidget(range: ClosedRange<Float>, step: Float, format: Float2ObjectFunction<Component> = Float2ObjectFunction { it.roundTo(2).toText() }) {
	setWidget { _, title, _, width ->
		SliderWidgetImpl.ofFloat(
			width,
			title,
			range,
			step,
			binding.get(),
			{ binding.set(it) },
			format,
		)
	}
}

/**
 * The Unit binding is never read; clicking only runs runnable.
 */
fun NeptuneOptionBuilder<Unit>.clickableWidget(runnable: Runnable) {
	setWidget(WidgetFunction.runnableButton(runnable))
}
