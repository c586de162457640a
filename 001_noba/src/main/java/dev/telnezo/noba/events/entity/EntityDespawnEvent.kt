/*
 * Turns Fabric's client entity unload callback into an EntityDespawnEvent dispatched through
 * EVENT.
 */
package dev.telnezo.noba.events.entity

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents
import net.minecraft.world.entity.Entity

data class EntityDespawnEvent(val entity: Entity) : Event {
    companion object {
        val EVENT = EventDispatcher<EntityDespawnEvent, Unit>()

        /**
         * Runs once, when the companion is first initialized, so the hook exists only after EVENT
         * or this class is touched; the world argument is ignored.
         */
        init {
            ClientEntityEvents.ENTITY_UNLOAD.register { entity, _ -> EVENT.dispatch(EntityDespawnEvent(entity)) }
        }
    }
}
