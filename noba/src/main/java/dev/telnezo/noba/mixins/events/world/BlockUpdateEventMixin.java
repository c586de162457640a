/*
 * Reports each block change on the client level to BlockUpdateEvent listeners, with its position
 * and its old and new states.
 */
package dev.telnezo.noba.mixins.events.world;

import dev.telnezo.noba.events.world.BlockUpdateEvent;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
abstract class BlockUpdateEventMixin {
    /**
     * Each block change the client applies, with the state before and after.
     */
    @Inject(method = "sendBlockUpdated", at = @At("HEAD"))
    public void noba$onBlockUpdate(BlockPos pos, BlockState old, BlockState updated, int flags, CallbackInfo ci) {
        // The update flags are not passed on. The hook is not cancellable, so listeners cannot
        // stop the game's handling.
        BlockUpdateEvent.EVENT.dispatch(new BlockUpdateEvent(pos, old, updated));
    }
}
