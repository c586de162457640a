/*
 * Mutes sounds by id on the End island or when stranded: enabled turns the filter on under either
 * mute option, then shouldFilter picks which ids to drop.
 */
package dev.telnezo.noba.features.qol.sound.filters.mobs

import dev.telnezo.noba.core.island.Islands
import dev.telnezo.noba.core.island.Islands.Companion.onIslandOrStranded
import dev.telnezo.noba.events.client.PlaySoundEvent
import dev.telnezo.noba.features.qol.sound.filters.ISoundFilter
import net.minecraft.class_2960
import net.minecraft.class_3417

object EndermanSoundFilter : ISoundFilter {
    private val STARE: class_2960 = class_3417.field_14967.comp_3319()

    // Regular enderman sounds, muted only by the general enderman option
    private val ENTITY_SOUNDS = listOf(
        class_3417.field_14797.comp_3319(),
        class_3417.field_14713.comp_3319(),
        class_3417.field_14696.comp_3319(),
        class_3417.field_14608.comp_3319(),
    )

    /**
     * Either option enables the filter, so shouldFilter must recheck muteEndermen itself.
     */
    override val enabled: Boolean
        get() = (config.muteEndermanScreams || config.muteEndermen) && Islands.THE_END.onIslandOrStranded

    /**
     * STARE drops under either option; with only muteEndermanScreams set, ENTITY_SOUNDS ids return
     * false and still play.
     */
    override fun shouldFilter(event: PlaySoundEvent): Boolean = when (event.id) {
        STARE -> true
        in ENTITY_SOUNDS -> config.muteEndermen
        else -> false
    }
}
