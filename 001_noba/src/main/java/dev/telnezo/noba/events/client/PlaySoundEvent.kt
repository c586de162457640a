/*
 * Describes a sound about to play as a cancelable event, and stamps it with the end-of-tick
 * counter so listeners can tell which tick produced it.
 */
package dev.telnezo.noba.events.client

import dev.telnezo.noba.core.eventdispatcher.CancelableEvent
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.utils.NobaVec
import net.minecraft.resources.Identifier
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundSource

data class PlaySoundEvent(
    val id: Identifier,
    val category: SoundSource,
    val location: NobaVec,
    val pitch: Float,
    val volume: Float,
) : CancelableEvent() {
    /**
     * This value is read once, when the event is built, and it does not update later.
     */
    val tick: Int = TickEvent.currentTicks

    /**
     * Matches on the identifier only, so pitch, volume and position are ignored.
     */
    fun `is`(sound: SoundEvent): Boolean =
        id == sound.location

    fun isAny(sounds: Iterable<SoundEvent>): Boolean = sounds.any { `is`(it) }

    companion object {
        @JvmField
        val EVENT = EventDispatcher.cancelable<PlaySoundEvent>(false)
    }
}
