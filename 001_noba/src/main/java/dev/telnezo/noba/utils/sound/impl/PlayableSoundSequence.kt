/*
 * Plays sound fragments in list order, each one waiting the given delay in ticks after the one
 * before it. Each play call creates a sequence that sounds its first fragment at once. Only
 * sequences that are not yet finished go into a shared list, which the tick listener advances once
 * per tick.
 */
package dev.telnezo.noba.utils.sound.impl

import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.utils.sound.PlayableSound
import dev.telnezo.noba.utils.sound.SoundFragment
import net.minecraft.sounds.SoundSource

class PlayableSoundSequence(val variants: List<SoundFragment>) : PlayableSound {
    init {
        require(variants.size > 1) { "Provided variants must have at least 2 entries" }
    }

    override fun play(category: SoundSource) {
        val sound = PlayingSoundSequence()
        sound.tick()
        if (!sound.finished) {
            playing.add(sound)
        }
    }

    private inner class PlayingSoundSequence {
        private val iterator = variants.iterator()
        private var next: SoundFragment? = iterator.next()
        private var delay = 0

        val finished: Boolean
            get() = next == null

        fun tick() {
            do {
                // The delay drops by one on each tick. A delay of 3 plays the fragment on the
                // third tick after the previous one, and a delay of 0 or less plays it within the
                // same call.
                if (--delay > 0) return
                next?.play()
                if (!iterator.hasNext()) {
                    next = null
                    return
                }
                val next = iterator.next()
                this.next = next
                delay = next.delay
            } while (delay <= 0)
        }
    }

    companion object {
        private val playing = mutableListOf<PlayingSoundSequence>()

        init {
            TickEvent.EVENT.register {
                // Loops over a copy so that finished sequences can be removed during the loop.
                for (sound in playing.toList()) {
                    sound.tick()
                    if (sound.finished) playing.remove(sound)
                }
            }
        }
    }
}
