/*
 * Stores a sound fragment given as a semitone offset. Its pitch is 2^(semitone/12), so -12 gives
 * 0.5, 0 gives 1 and 12 gives 2.
 */
package dev.telnezo.noba.utils.sound.impl

import dev.telnezo.noba.utils.sound.SoundFragment
import net.minecraft.sounds.SoundEvent
import kotlin.math.pow

data class SemitoneSoundFragment(
    override val sound: SoundEvent,
    val semitone: Int,
    override val volume: Float,
    override val delay: Int,
) : SoundFragment {
    override val pitch: Float
        get() = 2.0.pow(semitone / 12.0).toFloat()
}
