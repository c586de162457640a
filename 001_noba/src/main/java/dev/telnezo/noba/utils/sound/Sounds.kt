/*
 * Holds named sound presets, each built once when this object is first used, either from one
 * vanilla event with a fixed pitch or from a list of note-block notes.
 */
package dev.telnezo.noba.utils.sound

import net.minecraft.sounds.SoundEvents

object Sounds {
    val highDing: PlayableSound = PlayableSound.of(SoundEvents.ARROW_HIT_PLAYER)

    val lowDing: PlayableSound = SoundFragment.of(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.5f)

    val pling: PlayableSound = SoundFragment.of(SoundEvents.NOTE_BLOCK_PLING, 2f)

    val zeldaSecret: PlayableSound = PlayableSound.of(SoundFragment.ofUniformSemitones(SoundEvents.NOTE_BLOCK_FLUTE, listOf(1, 0, -3, -9, -10, -2, 2, 6), 3))

    val rareDropJingle: PlayableSound = PlayableSound.of(SoundFragment.ofUniformSemitones(SoundEvents.NOTE_BLOCK_PLING, listOf(-9, -2, 1, 3), 4, 0.8f))

    /**
     * 1.414, 1.587 and 1.782 equal 2^(6/12), 2^(8/12) and 2^(10/12), the pitches
     * SemitoneSoundFragment gives for semitones 6, 8 and 10.
     */
    val successJingle: PlayableSound = PlayableSound.of(SoundFragment.ofUniform(SoundEvents.NOTE_BLOCK_PLING, listOf(1.414f, 1.587f, 1.782f), 3))
}
