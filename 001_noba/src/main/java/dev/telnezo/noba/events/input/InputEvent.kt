/*
 * Common cancelable base that closes the set of keyboard and mouse input events.
 */
package dev.telnezo.noba.events.input

import dev.telnezo.noba.core.eventdispatcher.CancelableEvent

sealed class InputEvent : CancelableEvent()
