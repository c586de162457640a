/*
 * While an entity overlay value is set, swaps the static overlay field read during skull
 * submission for a fixed overlay coordinate. Otherwise the original value passes through.
 */
package dev.telnezo.noba.mixins.render.tint;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.telnezo.noba.utils.render.EntityOverlay;

import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(SkullBlockRenderer.class)
abstract class SkullBlockRendererMixin {
	@ModifyExpressionValue(
		method = "method_72958", // submitSkull
		at = @At(
			value = "FIELD",
			target = "Lnet/minecraft/class_4608;field_21444:I",
			opcode = Opcodes.GETSTATIC
		)
	)
	private static int noba$replaceUv(int original) {
		// The check runs on every submission, so the replacement follows the current overlay
		// state.
		return EntityOverlay.getOverlay().hasValue() ? OverlayTexture.method_23625(15, 10) : original;
	}
}
