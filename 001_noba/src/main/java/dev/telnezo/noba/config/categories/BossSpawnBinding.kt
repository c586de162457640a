/*
 * Builds the binding for the boss spawn alert option by joining its toggle entry and its alert
 * color entry from an AlertsConfig.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding

class BossSpawnBinding : (Any) -> OptionBinding<*> {
    override fun invoke(config: Any): OptionBinding<*> {
        // Any other config type throws ClassCastException.
        val entry = config as SlayersConfig.AlertsConfig

        return BooleanWithColorBinding(BossSpawnConfigEntry(entry::bossSpawn).get(),
            BossSpawnColorConfigEntry(entry::bossSpawnAlertColor).get())
    }
}
