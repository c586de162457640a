/*
 * Stores a sound fragment whose pitch is a direct multiplier, not a semitone offset.
 */
package dev.telnezo.noba.utils.sound.impl

import dev.telnezo.noba.utils.sound.SoundFragment
import net.minecraft.sounds.SoundEvent

data class PitchSoundFragment(
    override val sound: SoundEvent,
    override val pitch: Float,
    override val volume: Float,
    override val delay: Int,
) : SoundFragment
