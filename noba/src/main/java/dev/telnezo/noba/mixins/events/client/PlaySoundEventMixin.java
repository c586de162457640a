/*
 * Turns each sound the client's sound manager is asked to play into a PlaySoundEvent holding its
 * id, source, position, pitch and volume. When dispatch returns true, the play call is cancelled.
 */
package dev.telnezo.noba.mixins.events.client;

import dev.telnezo.noba.events.client.PlaySoundEvent;
import dev.telnezo.noba.utils.NobaVec;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SoundManager.class)
abstract class PlaySoundEventMixin {
    /**
     * Every sound the client plays passes here; a cancelled event keeps it silent.
     */
    @Inject(method = "play", at = @At("HEAD"), cancellable = true)
    public void noba$onPlaySound(SoundInstance sound, CallbackInfo ci) {
        // The sound's coordinates are wrapped in the mod's own vector type for listeners.
        NobaVec location = new NobaVec(sound.getX(), sound.getY(), sound.getZ());
        PlaySoundEvent event = new PlaySoundEvent(sound.getIdentifier(), sound.getSource(), location, sound.getPitch(), sound.getVolume());
        // A true result means cancelled, and ci.cancel() returns from play before the game handles
        // the sound.
        if(PlaySoundEvent.EVENT.dispatch(event)) ci.cancel();
    }
}
