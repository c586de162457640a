// Stand-in for a sound instance (plain): which sound, its category, where, how loud and how high.
package net.minecraft.client.resources.sounds

import net.minecraft.resources.Identifier
import net.minecraft.sounds.SoundSource

interface SoundInstance {
    val identifier: Identifier
    val source: SoundSource
    val x: Double
    val y: Double
    val z: Double
    val volume: Float
    val pitch: Float
}

class SimpleSoundInstance(
    override val identifier: Identifier, override val source: SoundSource, override val volume: Float, override val pitch: Float,
    override val x: Double, override val y: Double, override val z: Double,
) : SoundInstance
