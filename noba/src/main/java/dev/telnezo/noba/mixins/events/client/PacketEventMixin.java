/*
 * Hooks the common client packet listener. Each outgoing packet reaches the SEND event before the
 * game sends it, and the server's ping reaches POST_RECEIVE after the game has handled it.
 */
package dev.telnezo.noba.mixins.events.client;

import dev.telnezo.noba.events.client.PacketEvent;

import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundPingPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientCommonPacketListenerImpl.class)
abstract class PacketEventMixin {
    /**
     * Every packet the client sends passes here.
     */
    @Inject(method = "send", at = @At("HEAD"))
    private void noba$onSend(Packet<?> packet, CallbackInfo ci) {
        // This hook runs at HEAD and is not cancellable, so listeners see each packet before it
        // goes out but cannot stop it.
        PacketEvent.SEND.dispatch(new PacketEvent.Send(packet));
    }

    /**
     * The server's ping, once handled on the client thread (one a server tick).
     */
    @Inject(method = "handlePing", at = @At("TAIL"))
    private void noba$onPing(ClientboundPingPacket packet, CallbackInfo ci) {
        // Unlike the send hook, this one runs at TAIL, after the game's own ping handling.
        PacketEvent.POST_RECEIVE.dispatch(new PacketEvent.Receive(packet));
    }
}
