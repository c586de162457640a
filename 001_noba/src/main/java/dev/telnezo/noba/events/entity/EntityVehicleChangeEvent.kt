/*
 * Pairs an entity with its new vehicle, which may be null; the event is never dispatched here.
 */
package dev.telnezo.noba.events.entity

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.minecraft.world.entity.Entity

data class EntityVehicleChangeEvent(
    val entity: Entity,
    val vehicle: Entity?,
) : Event {
    companion object {
        @JvmField val EVENT = EventDispatcher<EntityVehicleChangeEvent, Unit>()
    }
}
