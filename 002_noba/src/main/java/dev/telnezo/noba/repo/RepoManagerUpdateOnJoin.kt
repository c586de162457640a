/*
 * Runs the repo update and reload, turning a timeout into CoroutineTimeoutException.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.utils.io.coroutines.CoroutineTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.updateOnJoinTask() {
    try {
        RepoManager.updateAndReload()
    } catch(e: TimeoutCancellationException) {
        // If this coroutine was itself cancelled, this rethrows that cancellation, so only a real
        // timeout gets wrapped.
        currentCoroutineContext().ensureActive()
        throw CoroutineTimeoutException(e)
    }
}
