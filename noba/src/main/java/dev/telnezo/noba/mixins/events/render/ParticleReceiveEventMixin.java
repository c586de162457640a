/*
 * Before the client handles a server particle packet, copies its fields into a
 * ParticleReceiveEvent. When dispatch returns true, the whole packet is dropped.
 */
package dev.telnezo.noba.mixins.events.render;

import dev.telnezo.noba.events.render.ParticleReceiveEvent;
import dev.telnezo.noba.utils.NobaVec;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applied to the same client packet listener as the container packet hooks; running at HEAD means
 * no particle from the packet has been spawned yet.
 */
@Mixin(ClientPacketListener.class)
abstract class ParticleReceiveEventMixin {
    /**
     * Particles the server sends; a cancelled event shows none of them.
     */
    @Inject(method = "handleParticleEvent", at = @At("HEAD"), cancellable = true)
    public void noba$onParticles(ClientboundLevelParticlesPacket packet, CallbackInfo ci) {
        // The position and the spread distances each become a vector, while the count, max speed
        // and override-limiter flag pass as they are.
        ParticleReceiveEvent event = new ParticleReceiveEvent(
                packet.getParticle(),
                new NobaVec(packet.getX(), packet.getY(), packet.getZ()),
                packet.getCount(),
                packet.getMaxSpeed(),
                new NobaVec(packet.getXDist(), packet.getYDist(), packet.getZDist()),
                packet.isOverrideLimiter()
        );
        if(ParticleReceiveEvent.EVENT.dispatch(event)) ci.cancel();
    }
}
