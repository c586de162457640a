/*
 * Routes the game's choice of whether to show an entity's name tag through
 * EntityNametagVisibilityEvent.
 */
package dev.telnezo.noba.mixins.events.render;

import dev.telnezo.noba.events.render.EntityNametagVisibilityEvent;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderer.class)
abstract class EntityNametagVisibilityEventMixin {
    /**
     * Listeners see the game's answer and may change it; the name tag shows as they leave it.
     */
    @Inject(method = "shouldShowName", at = @At("RETURN"), cancellable = true)
    public void noba$onShouldShowName(Entity entity, double distanceToCameraSq, CallbackInfoReturnable<Boolean> cir) {
        // At RETURN the game's answer is read from cir and passed into the event. The Boolean from
        // dispatch always replaces it, and cancellable = true is what permits setReturnValue here.
        cir.setReturnValue(EntityNametagVisibilityEvent.EVENT.dispatch(new EntityNametagVisibilityEvent(entity, cir.getReturnValue())));
    }
}
