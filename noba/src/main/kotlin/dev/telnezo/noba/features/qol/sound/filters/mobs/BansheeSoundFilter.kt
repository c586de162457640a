package dev.telnezo.noba.features.qol.sound.filters.mobs

import dev.telnezo.noba.events.client.PlaySoundEvent
import dev.telnezo.noba.features.qol.sound.filters.ISoundFilter

/** Named by the generated sound filter list only; its file is not in the tree, so it filters nothing. */
object BansheeSoundFilter : ISoundFilter {
    /**
     * Always off, so SoundFilterFeature never calls shouldFilter on this filter.
     */
    override val enabled: Boolean = false

    override fun shouldFilter(event: PlaySoundEvent): Boolean = false
}
