package dev.telnezo.noba.utils.io.coroutines

import dev.telnezo.noba.Noba
import dev.telnezo.noba.utils.errors.ErrorLogging
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

object Coroutines {
    private val supervisorJob = SupervisorJob()
    /**
     * SupervisorJob keeps one failing task from cancelling the others, and the handler logs
     * whatever a task leaves uncaught.
     */
    val coroutineScope = CoroutineScope(CoroutineName("noba") + supervisorJob + CoroutineExceptionHandler { coroutineContext, throwable ->
        val name = coroutineContext[CoroutineName]?.name ?: "[unnamed task]"
        if(throwable is CoroutineTimeoutException) {
            // Never null here, because the only constructor requires a cause.
            val cause = checkNotNull(throwable.cause)
            ErrorLogging.log("Async task $name timed out", cause)
        } else {
            ErrorLogging.log("Async task $name threw an unhandled exception", throwable)
        }
    })

    fun shutdown() {
        Noba.LOGGER.info("Canceling outstanding coroutines")
        // After this, every task started on the scope is cancelled at once.
        supervisorJob.cancel("Client shutting down")
    }
}
