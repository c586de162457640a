/*
 * Mixin accessor reading the local player's last rotation and position values kept by the client.
 */
package dev.telnezo.noba.mixins.accessors;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LocalPlayer.class)
public interface LocalPlayerAccessor {
    /**
     * Rotations are floats and coordinates doubles, matching the underlying fields.
     */
    @Accessor
    float getYRotLast();

    @Accessor
    float getXRotLast();

    @Accessor
    double getXLast();

    @Accessor
    double getYLast();

    @Accessor
    double getZLast();
}
