/*
 * Keeps a fixed list of sound filter singletons and passes each one, in list order, to a caller's
 * function typed on Any. It follows the same shape as the slot info registry.
 */
package dev.telnezo.noba.generated

import dev.telnezo.noba.features.qol.sound.filters.ISoundFilter
import dev.telnezo.noba.features.qol.sound.filters.ability.WitherSkullAbilitiesSoundFilter
import dev.telnezo.noba.features.qol.sound.filters.dwarvenmines.GoneWithTheWindSoundFilter
import dev.telnezo.noba.features.qol.sound.filters.misc.ComposterSoundFilter
import dev.telnezo.noba.features.qol.sound.filters.misc.PunchSoundFilter
import dev.telnezo.noba.features.qol.sound.filters.mobs.BansheeSoundFilter
import dev.telnezo.noba.features.qol.sound.filters.mobs.EndermanSoundFilter
import dev.telnezo.noba.features.qol.sound.filters.mobs.PrivateIslandBlazeSoundFilter
import dev.telnezo.noba.features.qol.sound.filters.mobs.ReindrakeSoundFilter
import dev.telnezo.noba.features.qol.sound.filters.rift.KillerSpringSoundFilter

object NobaSoundFilters {
    /**
     * The nine filters are grouped by area. Every entry is a shared object.
     */
    val collected: List<ISoundFilter> = listOf(
        WitherSkullAbilitiesSoundFilter,
        GoneWithTheWindSoundFilter,
        ComposterSoundFilter,
        PunchSoundFilter,
        BansheeSoundFilter,
        EndermanSoundFilter,
        PrivateIslandBlazeSoundFilter,
        ReindrakeSoundFilter,
        KillerSpringSoundFilter,
    )

    /**
     * Calling this twice hands the same filters to applicator twice.
     */
    fun init(applicator: (Any) -> Unit) {
        for (element in collected) {
            applicator(element)
        }
    }
}
