package dev.telnezo.noba.utils.sound

import dev.telnezo.noba.utils.mc.Client
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundSource

/**
 * Plays a sound with the given optional configuration.
 *
 * @param category Sound category that you want to play the sound in
 * @param pitch Pitch of the sound (default: 1f)
 * @param volume Volume of the sound (default: 1f)
 */
fun SoundEvent.play(pitch: Float = 1f, volume: Float = 1f, category: SoundSource = SoundSource.MASTER) {
    // Does nothing until both a player and a level are loaded.
    val player = Client.player ?: return
    val world = Client.level ?: return
    // playSound takes volume before pitch, the reverse of this function's parameter order.
    world.playSound(player, player.x, player.y, player.z, this, category, volume, pitch)
}
