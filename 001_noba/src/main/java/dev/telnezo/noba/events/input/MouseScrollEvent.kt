/*
 * Carries the horizontal and vertical scroll amounts of one wheel input to a cancelable
 * dispatcher.
 */
package dev.telnezo.noba.events.input

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher

data class MouseScrollEvent(
    val horizontal: Double,
    val vertical: Double,
) : InputEvent() {
    companion object Dispatcher : EventDispatcher<MouseScrollEvent, Boolean> by EventDispatcher.cancelable()
}
