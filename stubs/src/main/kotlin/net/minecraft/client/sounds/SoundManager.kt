// Stand-in for the sound manager (plain: nothing plays; each sound played is printed).
package net.minecraft.client.sounds

import net.minecraft.resources.Identifier
import net.minecraft.sounds.SoundSource

class SoundManager {
    fun play(id: Identifier, source: SoundSource, x: Double, y: Double, z: Double, volume: Float, pitch: Float) =
        println("[sound] $id ($source) at ($x, $y, $z) volume $volume pitch $pitch")
}
