package dev.telnezo.noba.mixins.events.entity.render;

import dev.telnezo.noba.events.render.EntityExtractEvent;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_897.class)
abstract class RenderStateUpdateEventMixin {
	/**
	 * Runs at RETURN, so listeners receive the same state object the caller gets, already built
	 * for this entity and tick delta.
	 */
	@Inject(method = "method_62425(Lnet/minecraft/class_1297;F)Lnet/minecraft/class_10017;", at = @At("RETURN"))
	public void noba$updateRenderState(class_1297 entity, float tickDelta, CallbackInfoReturnable<class_10017> cir) {
		class_10017 state = cir.getReturnValue();
		EntityExtractEvent.update(entity, state);
	}
}
