/*
 * Dispatches an EntityVehicleChangeEvent carrying the entity and its new vehicle when riding
 * starts successfully, and carrying a null vehicle when the stop-riding method returns.
 */
package dev.telnezo.noba.mixins.events.entity;

import dev.telnezo.noba.events.entity.EntityVehicleChangeEvent;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
abstract class EntityVehicleChangeEventMixin {
	@Inject(method = "method_5873(Lnet/minecraft/class_1297;ZZ)Z", at = @At("RETURN"))
	public void noba$onStartRiding(Entity vehicle, boolean force, boolean emitEvent, CallbackInfoReturnable<Boolean> cir) {
		// A false return means the mount did not take place, so that call produces no event.
		if(!cir.getReturnValue()) return;

		EntityVehicleChangeEvent.EVENT.dispatch(new EntityVehicleChangeEvent((Entity)(Object)this, vehicle));
	}

	/**
	 * There is no check of a previous vehicle here, so each return of this method dispatches an
	 * event with a null vehicle, even for an entity that was not riding.
	 */
	@Inject(method = "method_5848", at = @At("RETURN"))
	public void noba$onStopRiding(CallbackInfo ci) {
		EntityVehicleChangeEvent.EVENT.dispatch(new EntityVehicleChangeEvent((Entity)(Object)this, null));
	}
}
