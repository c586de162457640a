/*
 * Runs the update query and turns a timeout into CoroutineTimeoutException.
 */
package dev.telnezo.noba.core.updates

import dev.telnezo.noba.utils.io.coroutines.CoroutineTimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun queryUpdates() = try {
    UpdateManager.query()
} catch(ex: TimeoutCancellationException) {
    // Rethrows cancellation if the caller itself was cancelled, so only a real timeout gets
    // wrapped.
    currentCoroutineContext().ensureActive()
    throw CoroutineTimeoutException(ex)
}
