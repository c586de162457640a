/*
 * When an entity overlay is active, equipment layers drawn in method_64078 swap their render type
 * and overlay coordinate; otherwise both fall back to the values the method computes itself. Both
 * injections check the same EntityOverlay state, so within one call they switch together and a
 * layer never gets one substitution without the other.
 */
package dev.telnezo.noba.mixins.render.tint;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.telnezo.noba.utils.render.EntityOverlay;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(EquipmentLayerRenderer.class)
abstract class EquipmentLayerRendererMixin {
	/**
	 * The wrapped call maps a texture Identifier to a RenderType; with an overlay set, the same
	 * texture goes to RenderTypes.method_76000 and the original call is skipped.
	 */
	@WrapOperation(method = "method_64078", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_12249;method_75966(Lnet/minecraft/class_2960;)Lnet/minecraft/class_1921;"))
	public RenderType noba$replaceRenderLayer(Identifier texture, Operation<RenderType> original) {
		if(EntityOverlay.getOverlay().hasValue()) return RenderTypes.method_76000(texture);
		else return original.call(texture);
	}

	/**
	 * Replaces each read of the static int field on OverlayTexture with a fixed value built from
	 * (15, 10) while an overlay is active.
	 */
	@ModifyExpressionValue(method = "method_64078", at = @At(value = "FIELD", target = "Lnet/minecraft/class_4608;field_21444:I", opcode = Opcodes.GETSTATIC))
	public int noba$replaceUv(int original) {
		return EntityOverlay.getOverlay().hasValue() ? OverlayTexture.method_23625(15, 10) : original;
	}
}
