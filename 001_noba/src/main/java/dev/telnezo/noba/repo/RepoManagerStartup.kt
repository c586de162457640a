/*
 * Runs the first repo update and reload at startup, logging any failure instead of propagating it.
 * It then marks FIRST_LOAD complete whether or not loading succeeded.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.io.coroutines.CoroutineTimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal object RepoManagerStartup {
    suspend fun loadRepoOnStart() {
        try {
            try {
                RepoManager.updateAndReload(
                    reportAnyErrors = true,
                )
            } catch (e: Throwable) {
                // If this coroutine itself was cancelled, this rethrows, so cancellation is not
                // logged as a load failure and FIRST_LOAD stays incomplete.
                currentCoroutineContext().ensureActive()
                ErrorLogging.log("Failed to load the mod's data repository on startup", e)
            }

            RepoManager.FIRST_LOAD.complete()
        } catch (e: TimeoutCancellationException) {
            // A timeout that isn't this coroutine being cancelled is rethrown as a regular exception
            currentCoroutineContext().ensureActive()
            throw CoroutineTimeoutException(e)
        }
    }
}
