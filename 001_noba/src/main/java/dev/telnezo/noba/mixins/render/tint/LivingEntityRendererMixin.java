/*
 * Applies EntityOverlay's per-entity tint to living entity models. A stored RGB replaces the model
 * tint, and any entity that EntityOverlay contains gets its white-overlay progress forced to 1.
 */
package dev.telnezo.noba.mixins.render.tint;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import dev.telnezo.noba.utils.render.EntityOverlay;

import net.minecraft.Optionull;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.ARGB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(LivingEntityRenderer.class)
abstract class LivingEntityRendererMixin {
    @ModifyReturnValue(method = "getModelTint", at = @At("RETURN"))
    private int noba$changeColor(int original, @Local(argsOnly = true) LivingEntityRenderState state) {
        // mapOrDefault returns the original when getRgb gives null; otherwise ARGB::opaque sets
        // alpha to 0xFF, e.g. 0x00FF8800 becomes 0xFFFF8800.
        return Optionull.mapOrDefault(EntityOverlay.getRgb(state), ARGB::opaque, original);
    }

    @ModifyArg(method = "getOverlayCoords", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/texture/OverlayTexture;u(F)I"))
    private static float noba$forceOverlay(float whiteOverlayProgress, @Local(argsOnly = true) LivingEntityRenderState state) {
        // This replaces only the progress argument passed to OverlayTexture.u, and only for states
        // that EntityOverlay contains; all other entities keep the vanilla value.
        return EntityOverlay.contains(state) ? 1f : whiteOverlayProgress;
    }
}
