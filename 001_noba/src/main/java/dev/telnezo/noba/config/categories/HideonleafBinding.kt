/*
 * Builds the Hideonleaf option's binding: two entries, one boolean and one color, are resolved
 * from a mob highlight config and paired in a BooleanWithColorBinding so one option edits both.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.configs.HuntingConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.utils.NobaColor

@Suppress("UNCHECKED_CAST")
class HideonleafBinding : Function1<Any, OptionBinding> {
    /**
     * Throws ClassCastException unless config is a HuntingConfig.MobHighlightConfig.
     */
    override fun invoke(config: Any): OptionBinding = BooleanWithColorBinding(
        HideonleafEntryProperty(MobHighlightEnabledProperty2(config as HuntingConfig.MobHighlightConfig)).get() as IMutableConfigEntry<Boolean>,
        HideonleafColorEntryProperty(MobHighlightColorProperty2(config)).get() as IMutableConfigEntry<NobaColor>,
    ) as OptionBinding

}
