/*
 * Hands an entity and its render state to EVENT listeners on each update call, so listeners can
 * read StateKey values from the entity, copy them onto the state with clone, or set state values
 * directly.
 */
package dev.telnezo.noba.events.render

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.ducks.StateDataHolder
import dev.telnezo.noba.utils.render.StateKey
import dev.telnezo.noba.utils.render.copyFrom
import dev.telnezo.noba.utils.render.get
import dev.telnezo.noba.utils.render.set
import net.minecraft.class_10017
import net.minecraft.class_1297

data class EntityExtractEvent(val entity: class_1297, val state: class_10017) : Event {
    /**
     * Both casts to StateDataHolder throw ClassCastException if the object does not implement that
     * interface.
     */
    fun <T> entity(key: StateKey<T>): T? = (entity as StateDataHolder).get(key)

    operator fun <T> get(key: StateKey<T>): T? = (state as StateDataHolder).get(key)

    fun <T> clone(key: StateKey<T>) {
        state.copyFrom(entity, key)
    }

    operator fun <T> set(key: StateKey<T>, value: T) {
        (state as StateDataHolder).set(key, value)
    }

    companion object {
        @JvmField
        val EVENT = EventDispatcher<EntityExtractEvent, Unit>()

        @JvmStatic
        fun update(entity: class_1297, state: class_10017) {
            EVENT.dispatch(EntityExtractEvent(entity, state))
        }
    }
}
