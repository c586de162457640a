/*
 * Turns a Voidgloom slayer config object into one option binding that ties the Yang glyph
 * highlight toggle to its highlight color.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.config.util.configEntryDelegate
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.utils.NobaColor

import kotlin.reflect.KMutableProperty

/**
 * Builds the same kind of binding as the YangGlyphAlertBinding class, but for the Yang glyph highlight
 * properties.
 */
class HighlightYangGlyphsBinding : Function1<Any, OptionBinding<*>> {
	override fun invoke(target: Any): OptionBinding<*> {
		// Any target other than a SlayersConfig.Voidgloom makes this cast throw
		// ClassCastException.
		val voidgloom = target as SlayersConfig.Voidgloom
		val (property, color) = VoidgloomHighlightYangGlyphsProperty(voidgloom) as KMutableProperty<Boolean> to
			VoidgloomYangGlyphHighlightColorProperty(voidgloom) as KMutableProperty<NobaColor.Opaque>

		// Each property's configEntryDelegate supplies the config entry the combined binding reads
		// and writes.
		return BooleanWithColorBinding(property.configEntryDelegate, color.configEntryDelegate)
	}
}
