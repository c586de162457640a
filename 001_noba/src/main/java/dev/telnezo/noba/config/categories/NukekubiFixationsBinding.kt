/*
 * Builds the option binding for the Voidgloom fixation highlight. The target's boolean and color
 * properties are each resolved to their config entries, and the two entries are paired in a
 * BooleanWithColorBinding.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.utils.NobaColor

class NukekubiFixationsBinding : (Any) -> OptionBinding<*> {
    override fun invoke(target: Any): OptionBinding<*> {
        val (booleanEntry, colorEntry) = target.let {
            // A target that is not a SlayersConfig.Voidgloom throws ClassCastException. Both
            // references are bound to this one instance.
            val voidgloom = target as SlayersConfig.Voidgloom
            VoidgloomHighlightNukekubiFixationsProperty(voidgloom) to VoidgloomNukekubiFixationHighlightColorProperty(voidgloom)
        }
        return BooleanWithColorBinding(BooleanWithColorEntryProperty(booleanEntry).get() as IMutableConfigEntry<Boolean>, BooleanWithColorColorEntryProperty(colorEntry).get() as IMutableConfigEntry<NobaColor.Opaque>)
    }
}
