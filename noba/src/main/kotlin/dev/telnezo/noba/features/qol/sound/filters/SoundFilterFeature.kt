/*
 * Gathers every filter from the generated sound filter list at startup and cancels a played sound
 * when any enabled filter matches it.
 */
package dev.telnezo.noba.features.qol.sound.filters

import dev.telnezo.noba.events.client.PlaySoundEvent
import dev.telnezo.noba.generated.NobaSoundFilters

/**
 * Cancels each sound an enabled filter matches.
 */
object SoundFilterFeature {
    private val filters = mutableListOf<ISoundFilter>()

    init {
        NobaSoundFilters.init { filters.add(it as ISoundFilter) }
        // enabled is checked first, so shouldFilter runs only for enabled filters.
        PlaySoundEvent.EVENT.register { event ->
            if(filters.any { it.enabled && it.shouldFilter(event) }) event.cancel()
        }
    }
}
