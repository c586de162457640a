package dev.telnezo.noba.utils.sound

import dev.telnezo.noba.utils.sound.impl.PlayableSoundSequence
import net.minecraft.class_3414
import net.minecraft.class_3419

interface PlayableSound {
    /**
     * Plays this sound in the provided category. Note that there are no guarantees that this function will actually
     * output any sound, as players can adjust volume/etc. levels on a per-category level.
     */
    fun play(category: class_3419 = class_3419.field_15250)

    companion object {
        fun of(sound: class_3414): PlayableSound = SoundFragment.of(sound)

        fun of(fragments: Iterable<SoundFragment>): PlayableSound {
            // The iterable is copied into a list once so its size can be checked and it can be
            // passed on without being traversed again.
            val list = fragments.toList()
            // An empty list is rejected here so that every PlayableSound built this way always
            // plays at least one fragment.
            require(list.isNotEmpty()) { "Provided fragments iterable must not be empty" }
            return when(list.size) {
                // A single fragment is played directly instead of being wrapped in a PlayableSoundSequence
                1 -> list.single()
                else -> PlayableSoundSequence(list)
            }
        }

        // Fragments are appended in play order and then passed to the iterable overload, so the
        // same empty check applies.
        fun of(builder: MutableList<SoundFragment>.() -> Unit): PlayableSound = of(buildList(builder))
    }
}
