package dev.telnezo.noba.core.eventdispatcher

import dev.telnezo.noba.utils.errors.ErrorLogging
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs registered listeners in registration order, then computes the dispatch result from the event.
 */
interface EventDispatcher<T : Event, R> {
    fun register(listener: EventListener<in T>)

    fun dispatch(event: T): R

    companion object {
        /**
         * Dispatch returns true if a listener canceled the event, or [default] if no listener is registered.
         */
        fun <T : CancelableEvent> cancelable(default: Boolean = false): EventDispatcher<T, Boolean> =
            EventDispatcher(transform = { it.canceled }, defaultReturn = { default })
    }
}

/**
 * This dispatcher has no transform and returns Unit; listener exceptions are caught and logged.
 */
fun <T : Event> EventDispatcher(): EventDispatcher<T, Unit> = EventDispatcherImpl(null, { }, true)

/**
 * [transform] gives the result after the listeners ran; [defaultReturn] gives it where no listener is registered,
 * or where there is no [transform]. Listener exceptions are logged unless [catchExceptions] is false.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Event, R> EventDispatcher(
    transform: ((T) -> R)? = null,
    defaultReturn: (T) -> R = transform ?: { Unit as R },
    catchExceptions: Boolean = true,
): EventDispatcher<T, R> = EventDispatcherImpl(transform, defaultReturn, catchExceptions)

private class EventDispatcherImpl<T : Event, R>(
    private val transform: ((T) -> R)?,
    private val defaultReturn: (T) -> R,
    private val catchExceptions: Boolean,
) : EventDispatcher<T, R> {
    // With copy-on-write, a listener can register another during dispatch, and the running loop
    // keeps the snapshot it started with.
    private val listeners = CopyOnWriteArrayList<EventListener<in T>>()

    override fun register(listener: EventListener<in T>) {
        listeners.add(listener)
    }

    override fun dispatch(event: T): R {
        // Every listener runs, even after one cancels, because cancelling only changes the result.
        listeners.forEach { invoke(it, event) }
        // With no listeners, defaultReturn decides, so cancelable(true) reports the event canceled
        // even though nothing ran.
        return if(listeners.isEmpty() || transform == null) defaultReturn(event) else transform(event)
    }

    private fun invoke(listener: EventListener<in T>, event: T) {
        // When exceptions are not caught, a throwing listener skips the remaining listeners and
        // the exception leaves dispatch.
        if(!catchExceptions) return listener.invoke(event)
        try {
            listener.invoke(event)
        } catch(ex: Throwable) {
            ErrorLogging.log("Failed to dispatch ${event::class.simpleName}", ex)
        }
    }
}
