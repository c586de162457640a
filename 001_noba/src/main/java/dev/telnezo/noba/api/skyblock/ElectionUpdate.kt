/*
 * Runs the election update and turns a coroutine timeout into CoroutineTimeoutException, while
 * other cancellations pass through unchanged.
 */
package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.utils.io.coroutines.CoroutineTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun runElectionUpdate() {
    try {
        MayorAPI.updateElection()
    } catch (e: CancellationException) {
        if (e is TimeoutCancellationException) {
            // If the caller's own coroutine is cancelled, this rethrows that cancellation instead
            // of reporting a timeout.
            currentCoroutineContext().ensureActive()
            throw CoroutineTimeoutException(e)
        }
        throw e
    }
}
