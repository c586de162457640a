/*
 * Declares an entity tick event and its dispatcher; nothing here dispatches it, so that is left to
 * callers of EVENT.
 */
package dev.telnezo.noba.events.entity

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.minecraft.world.entity.Entity

data class EntityTickEvent(val entity: Entity) : Event {
    companion object {
        @JvmField val EVENT = EventDispatcher<EntityTickEvent, Unit>()
    }
}
