package dev.telnezo.noba.core.eventdispatcher

/**
 * Marker for anything that can be passed through an [EventDispatcher].
 */
interface Event

/**
 * An event that listeners may cancel; dispatchers made with [EventDispatcher.cancelable] return whether it was.
 */
abstract class CancelableEvent : Event {
    /**
     * Only cancel() sets this flag, so once an event is canceled it stays canceled for later
     * listeners.
     */
    var canceled: Boolean = false
        private set

    fun cancel() {
        canceled = true
    }
}

fun interface EventListener<in T> {
    fun invoke(event: T)
}
