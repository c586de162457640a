/*
 * Lets listeners decide whether an entity's nametag renders; the dispatcher returns a Boolean and
 * falls back to NametagShouldRender as its default.
 */
package dev.telnezo.noba.events.render

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.minecraft.class_1297

data class EntityNametagVisibilityEvent(
    val entity: class_1297,
    var shouldRender: Boolean,
) : Event {
    companion object {
        @JvmField
        val EVENT = EventDispatcher<EntityNametagVisibilityEvent, Boolean>(defaultReturn = NametagShouldRender)
    }
}
