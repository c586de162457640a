package dev.telnezo.noba.features.qol.sound.filters

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.QOLConfig
import dev.telnezo.noba.events.client.PlaySoundEvent

/**
 * A sound filter listed in the generated sound filter list; [SoundFilterFeature] cancels the sounds it matches while
 * it is [enabled].
 */
interface ISoundFilter {
    /**
     * Filters read their options here unless they override it.
     */
    val config: QOLConfig.SoundFilters get() = NobaConfig.qol.soundFilters

    val enabled: Boolean

    fun shouldFilter(event: PlaySoundEvent): Boolean
}
