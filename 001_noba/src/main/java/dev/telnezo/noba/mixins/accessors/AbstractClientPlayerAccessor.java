/*
 * Mixin invoker exposing the client player's otherwise inaccessible player-info lookup.
 */
package dev.telnezo.noba.mixins.accessors;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractClientPlayer.class)
public interface AbstractClientPlayerAccessor {
    /**
     * May return null, so callers must check the result before use.
     */
    @Invoker
    @Nullable
    PlayerInfo invokeGetPlayerInfo();
}
