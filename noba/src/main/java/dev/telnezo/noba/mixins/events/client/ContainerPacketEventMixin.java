/*
 * Forwards three container packets the client receives (screen open, container contents, container
 * close) to the POST_RECEIVE packet event. Each hook runs from the end of the game's handler for
 * that packet. The dispatch result is ignored, so listeners can only react.
 */
package dev.telnezo.noba.mixins.events.client;

import dev.telnezo.noba.events.client.PacketEvent;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applied to the client's game packet listener; the ping hook in the common listener feeds the
 * same POST_RECEIVE event.
 */
@Mixin(ClientPacketListener.class)
abstract class ContainerPacketEventMixin {
    /**
     * The container packets, once handled on the client thread (the screen is open or closed by then).
     */
    @Inject(method = "handleOpenScreen", at = @At("TAIL"))
    private void noba$onOpenScreen(ClientboundOpenScreenPacket packet, CallbackInfo ci) {
        // The game has already handled the packet by the time this dispatch runs, so no listener
        // can block or change it.
        PacketEvent.POST_RECEIVE.dispatch(new PacketEvent.Receive(packet));
    }

    @Inject(method = "handleContainerContent", at = @At("TAIL"))
    private void noba$onContainerContent(ClientboundContainerSetContentPacket packet, CallbackInfo ci) {
        PacketEvent.POST_RECEIVE.dispatch(new PacketEvent.Receive(packet));
    }

    @Inject(method = "handleContainerClose", at = @At("TAIL"))
    private void noba$onContainerClose(ClientboundContainerClosePacket packet, CallbackInfo ci) {
        PacketEvent.POST_RECEIVE.dispatch(new PacketEvent.Receive(packet));
    }
}
