/*
 * Forwards each client-side entity load reported by Fabric to EVENT listeners as an
 * EntitySpawnEvent.
 */
package dev.telnezo.noba.events.entity

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents
import net.minecraft.world.entity.Entity

data class EntitySpawnEvent(val entity: Entity) : Event {
    companion object {
        val EVENT = EventDispatcher<EntitySpawnEvent, Unit>()

        /**
         * Registration happens in the companion initializer, so no load events reach listeners
         * until something first touches EVENT or this class.
         */
        init {
            ClientEntityEvents.ENTITY_LOAD.register { entity, _ ->
                EVENT.dispatch(EntitySpawnEvent(entity))
            }
        }
    }
}
