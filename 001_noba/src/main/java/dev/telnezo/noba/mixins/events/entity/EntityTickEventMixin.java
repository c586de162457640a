/*
 * Wraps the client level's per-entity tick method so that, after the entity ticks, an
 * EntityTickEvent is dispatched for the entity and then for each entity that was its passenger
 * before the tick.
 */
package dev.telnezo.noba.mixins.events.entity;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.telnezo.noba.events.entity.EntityTickEvent;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ClientLevel.class)
abstract class EntityTickEventMixin {
	@WrapMethod(method = "method_18646")
	public void noba$onEntityTick(Entity entity, Operation<Void> original) {
		// retrieve the passengers before the original() call, as ticking the entity may dismount them
		List<Entity> passengers = entity.method_5685();
		original.call(entity);

		// Events come after the original call, so listeners see post-tick state. Passengers are
		// reported from the list taken earlier, even if the tick dismounted them.
		EntityTickEvent.EVENT.dispatch(new EntityTickEvent(entity));
		for (Entity passenger : passengers) {
			EntityTickEvent.EVENT.dispatch(new EntityTickEvent(passenger));
		}
	}
}
