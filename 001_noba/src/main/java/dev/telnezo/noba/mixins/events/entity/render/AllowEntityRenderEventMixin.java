/*
 * Lets AllowEntityRenderEvent listeners veto rendering of an entity by rewriting the return value
 * of the dispatcher's render check.
 */
package dev.telnezo.noba.mixins.events.entity.render;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import dev.telnezo.noba.events.entity.AllowEntityRenderEvent;

import net.minecraft.world.entity.Entity;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(EntityRenderDispatcher.class)
abstract class AllowEntityRenderEventMixin {
	/**
	 * A veto can only turn a true result into false. If the original check already returned false,
	 * it stays false whatever the listeners do, and the event is still dispatched.
	 */
	@ModifyReturnValue(method = "method_3950", at = @At("RETURN"))
	public boolean noba$shouldRender(boolean original, @Local(argsOnly = true) Entity entity) {
		if(AllowEntityRenderEvent.Dispatcher.dispatch(new AllowEntityRenderEvent(entity))) {
			// a listener has blocked rendering of this entity
			return false;
		}

		// otherwise, pass back the original value
		return original;
	}
}
