/*
 * Mixin accessor exposing the dynamic texture behind the overlay texture, so its pixels can be
 * read or changed.
 */
package dev.telnezo.noba.mixins.accessors;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(OverlayTexture.class)
public interface OverlayTextureAccessor {
    @Accessor
    DynamicTexture getTexture();
}
