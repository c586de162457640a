/*
 * Turns a Voidgloom slayer config object into one option binding that ties the Yang glyph alert
 * toggle to its alert color.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.utils.NobaColor

import kotlin.reflect.KMutableProperty

class YangGlyphAlertBinding : Function1<Any, OptionBinding<*>> {
	override fun invoke(target: Any): OptionBinding<*> {
		// Any other target type makes this cast throw ClassCastException.
		val voidgloom = target as SlayersConfig.Voidgloom
		// Both property objects wrap the same Voidgloom instance, so the toggle and the color come
		// from one config section.
		val (property, color) = VoidgloomYangGlyphAlertProperty(voidgloom) as KMutableProperty<Boolean> to
			VoidgloomYangGlyphAlertColorProperty(voidgloom) as KMutableProperty<NobaColor.Opaque>

		// Resolve the config entries backing both delegated properties
		return BooleanWithColorBinding(
			SlayersCategoryVoidgloomLambdaInlinedBooleanWithColorClosure5x1x1(property).get() as IMutableConfigEntry<Boolean>,
			SlayersCategoryVoidgloomLambdaInlinedBooleanWithColorClosure5x1x2(color).get() as IMutableConfigEntry<NobaColor.Opaque>
		)
	}
}
