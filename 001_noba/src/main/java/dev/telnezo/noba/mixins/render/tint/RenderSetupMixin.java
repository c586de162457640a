/*
 * While EntityOverlay holds a value, the OverlayTexture returned inside class_12247's method_75926
 * is replaced with that overlay's texture.
 */
package dev.telnezo.noba.mixins.render.tint;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.telnezo.noba.utils.render.EntityOverlay;

import net.minecraft.class_12247;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_12247.class)
abstract class RenderSetupMixin {
	@ModifyExpressionValue(
		method = "method_75926",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_757;method_22975()Lnet/minecraft/class_4608;")
	)
	public OverlayTexture noba$modifyOverlayTexture(OverlayTexture original) {
		// getOrDefault hands back the original instance when no overlay is set.
		return EntityOverlay.getOverlay().getOrDefault(original);
	}
}
