/*
 * Defines a cancelable event carrying one entity; the companion itself is the dispatcher,
 * delegating to EventDispatcher.cancelable() with Boolean results.
 */
package dev.telnezo.noba.events.entity

import dev.telnezo.noba.core.eventdispatcher.CancelableEvent
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.minecraft.world.entity.Entity

class AllowEntityRenderEvent(val entity: Entity) : CancelableEvent() {
    companion object Dispatcher : EventDispatcher<AllowEntityRenderEvent, Boolean> by EventDispatcher.cancelable()
}
