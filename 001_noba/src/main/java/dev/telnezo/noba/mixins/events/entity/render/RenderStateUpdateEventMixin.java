/*
 * After the entity renderer returns a render state for an entity, hands the entity and that state
 * to EntityExtractEvent.update.
 */
package dev.telnezo.noba.mixins.events.entity.render;

import dev.telnezo.noba.events.render.EntityExtractEvent;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.client.renderer.entity.EntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderer.class)
abstract class RenderStateUpdateEventMixin {
	/**
	 * Injecting at RETURN means the state passed on is the one the method actually returns, with
	 * every field the method set already in place. tickDelta is not forwarded.
	 */
	@Inject(method = "method_62425(Lnet/minecraft/class_1297;F)Lnet/minecraft/class_10017;", at = @At("RETURN"))
	public void noba$updateRenderState(Entity entity, float tickDelta, CallbackInfoReturnable<EntityRenderState> cir) {
		EntityRenderState state = cir.getReturnValue();
		EntityExtractEvent.update(entity, state);
	}
}
