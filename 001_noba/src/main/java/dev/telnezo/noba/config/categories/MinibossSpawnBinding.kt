/*
 * Turns an AlertsConfig section into one BooleanWithColorBinding over the miniboss spawn toggle
 * and its alert color, so a single option edits both entries.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding

class MinibossSpawnBinding : (Any) -> OptionBinding<*> {
    override fun invoke(config: Any): OptionBinding<*> {
        val entry = config as SlayersConfig.AlertsConfig

        return BooleanWithColorBinding(MinibossSpawnConfigEntry(entry::minibossSpawn).get(),
            MinibossSpawnColorConfigEntry(entry::minibossSpawnAlertColor).get())
    }
}
