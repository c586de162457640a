/*
 * Runs updateAndReload and rethrows a timeout as CoroutineTimeoutException.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.utils.io.coroutines.CoroutineTimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

private suspend fun updateOnJoin() {
	try {
		RepoManager.updateAndReload()
	} catch(e: TimeoutCancellationException) {
		// If this coroutine itself was cancelled, it rethrows the cancellation instead.
		currentCoroutineContext().ensureActive()
		throw CoroutineTimeoutException(e)
	}
}
