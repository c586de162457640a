package dev.telnezo.noba.utils.sound

import dev.telnezo.noba.utils.sound.impl.PitchSoundFragment
import dev.telnezo.noba.utils.sound.impl.SemitoneSoundFragment
import net.minecraft.class_3414
import net.minecraft.class_3419
import net.minecraft.class_6880

/**
 * A fragment is both a single playable sound and one step of a sequence, which is why it carries a
 * delay.
 */
interface SoundFragment : PlayableSound {
    val sound: class_3414
    val pitch: Float
    val volume: Float
    /**
     * The amount of ticks ("frames") to wait before playing the next [SoundFragment] in a list.
     *
     * Ignored when the [SoundFragment] is not played as part of a sequence.
     */
    val delay: Int

    /**
     * Delay is not used here, since a lone fragment has no following fragment to wait for.
     */
    override fun play(category: class_3419) {
        sound.play(pitch, volume, category)
    }

    companion object {
        /**
         * Every fragment built through this overload uses its given pitch as is, with no
         * conversion from semitones.
         */
        fun of(
            sound: class_3414,
            /**
             * The pitch of this piece. Note that the pitch is internally clamped to 0.5~2.0, therefore lower or
             * higher pitched sounds cannot be played this way.
             */
            pitch: Float = 1.0f,
            volume: Float = 1.0f,
            delay: Int = 1,
        ): SoundFragment = PitchSoundFragment(sound, pitch, volume, delay)

        /**
         * The holder is unwrapped to its sound, so both overloads yield the same kind of fragment.
         */
        fun of(
            sound: class_6880<class_3414>,
            pitch: Float = 1.0f,
            volume: Float = 1.0f,
            delay: Int = 1,
        ): SoundFragment = of(sound.comp_349(), pitch, volume, delay)

        /**
         * Utility function to generate [SoundFragment]s of uniform length, consistent volume, and variable pitch.
         *
         * This function is consistent with the behavior of [of].
         */
        fun ofUniform(
            sound: class_3414,
            pitches: Iterable<Float>,
            delay: Int,
            volume: Float = 1.0f,
        ): List<SoundFragment> = pitches.map { of(sound, it, volume, delay) }

        /**
         * Utility function to generate [SoundFragment]s of uniform length, consistent volume, and variable pitch.
         *
         * This function is consistent with the behavior of [of].
         */
        fun ofUniform(
            sound: class_6880<class_3414>,
            pitches: Iterable<Float>,
            delay: Int,
            volume: Float = 1.0f,
        ): List<SoundFragment> = pitches.map { of(sound, it, volume, delay) }

        /**
         * Constructs a piece of a music composition.
         *
         * @param sound [class_3414] to play for this part.
         *
         * @param semitone Number of semitones removed from a C of an arbitrary octave.
         * For example:
         * - `0` corresponds to a C of the provided octave
         * - `1` corresponds to a C sharp of the provided octave
         * - `12` corresponds to a C of one octave up
         * - `-1` corresponds to a B of one octave down
         * - `-2` corresponds to a B flat of one octave down
         *
         * @param volume See [of].
         *
         * @param delay See [of].
         */
        fun ofSemitone(
            sound: class_3414,
            semitone: Int,
            volume: Float = 1.0f,
            delay: Int = 1,
        ): SoundFragment = SemitoneSoundFragment(sound, semitone, volume, delay)

        /**
         * Semitone fragments store the semitone count, not a pitch, so they differ from fragments
         * built with of.
         */
        fun ofSemitone(
            sound: class_6880<class_3414>,
            semitone: Int,
            volume: Float = 1.0f,
            delay: Int = 1,
        ): SoundFragment = ofSemitone(sound.comp_349(), semitone, volume, delay)

        /**
         * One fragment is made per semitone, in iteration order, all with the same delay and
         * volume; empty input gives an empty list.
         */
        fun ofUniformSemitones(
            sound: class_3414,
            semitones: Iterable<Int>,
            delay: Int,
            volume: Float = 1.0f
        ): List<SoundFragment> = semitones.map { ofSemitone(sound, it, volume, delay) }

        /**
         * Same as the class_3414 overload after unwrapping; an empty list passed on to
         * PlayableSound.of will fail its check.
         */
        fun ofUniformSemitones(
            sound: class_6880<class_3414>,
            semitones: Iterable<Int>,
            delay: Int,
            volume: Float = 1.0f,
        ): List<SoundFragment> = semitones.map { ofSemitone(sound, it, volume, delay) }
    }
}
