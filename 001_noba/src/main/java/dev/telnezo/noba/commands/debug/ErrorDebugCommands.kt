/*
 * Provides debug commands under the error group that fail on purpose in several places (direct
 * logging, event dispatch and launched coroutines) so each error path can be checked, plus a
 * command to clear logged errors.
 */
package dev.telnezo.noba.commands.debug

import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.Group
import dev.norlano.commander.annotations.RootCommand
import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.utils.errors.ErrorLogOption
import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.io.coroutines.CoroutineTimeoutException
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

@Group(name = "error")
object ErrorDebugCommands {
	@RootCommand
	fun error() {
		// Builds a three-level cause chain plus one suppressed error, so the log shows both nested
		// and suppressed entries.
		val error = Error("Intentional debug error", Error("Causal error", Error("Further causal error")))
		error.addSuppressed(Error("Suppressed error"))

		ErrorLogging.log("debug error", error, ErrorLogOption.AlwaysLog, ErrorLogOption.ExtraInfo(
			"THIS COMMAND INTENTIONALLY RETURNS AN ERROR" to "DO NOT REPORT THIS ERROR",
			"Intentionally erroring value" to object : Any() {
				override fun toString(): String {
					// throws whenever anything tries to turn this value into a string
					throw UnsupportedOperationException()
				}
			}
		))
	}

	@Command
	fun dispatcher() {
		ErroringEvent.dispatch(ErroringEvent)
	}

	@Command
	fun asyncTask() {
		// The thrown UnsupportedOperationException is not a TimeoutCancellationException, so the
		// catch does not take it and it fails the launched coroutine.
		Coroutines.coroutineScope.launch(EmptyCoroutineContext + CoroutineName("intentionally broken task")) {
			try {
				throw UnsupportedOperationException()
			} catch (ex: TimeoutCancellationException) {
				currentCoroutineContext().ensureActive()
				throw CoroutineTimeoutException(ex)
			}
		}
	}

	@Command
	suspend fun asyncTimeout() {
		Coroutines.coroutineScope.launch(EmptyCoroutineContext + CoroutineName("intentionally timed out")) {
			try {
				// A zero timeout makes withTimeout throw TimeoutCancellationException at once.
				withTimeout(0.milliseconds) {
				}
			} catch (ex: TimeoutCancellationException) {
				// Rethrows plain cancellation if this coroutine itself was cancelled, so only the
				// timeout is wrapped in CoroutineTimeoutException.
				currentCoroutineContext().ensureActive()
				throw CoroutineTimeoutException(ex)
			}
		}
	}

	@Command
	fun clear() {
		ErrorLogging.clear()
	}

	/**
	 * Dispatch is delegated to a new EventDispatcher, and the listener registered in init throws
	 * IllegalStateException through error() on every dispatch.
	 */
	private object ErroringEvent : Event, EventDispatcher<ErroringEvent, Unit> by EventDispatcher() {
		init {
			register {
				error("Intentionally erroring event listener")
			}
		}
	}
}
