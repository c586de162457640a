// Stand-in for the sound manager (plain: nothing plays; each sound played is printed).
package net.minecraft.client.sounds

import net.minecraft.client.resources.sounds.SoundInstance

class SoundManager {
    fun play(sound: SoundInstance) =
        println("[sound] ${sound.identifier} (${sound.source}) at (${sound.x}, ${sound.y}, ${sound.z}) volume ${sound.volume} pitch ${sound.pitch}")
}
