/*
 * Runs named background tasks on one shared scope whose supervisor job keeps one failing task from
 * cancelling the others. runAsync and supplyAsync add the name to the context and turn timeouts
 * raised inside a task into CoroutineTimeoutException, so they count as failures the scope's
 * handler reports rather than as quiet cancellation. shutdown cancels the shared job, ending every
 * task started through this scope.
 */
@file:JvmName("CoroutinesKt")

package dev.telnezo.noba.utils.io.coroutines

import dev.telnezo.noba.Noba
import dev.telnezo.noba.utils.errors.ErrorLogging
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object Coroutines {
    private val supervisorJob = SupervisorJob()
    /**
     * The handler sees only uncaught failures of launched tasks; a supplyAsync failure stays in
     * its Deferred until awaited.
     */
    val coroutineScope = CoroutineScope(CoroutineName("noba") + supervisorJob + CoroutineExceptionHandler { coroutineContext, throwable ->
        val name = coroutineContext[CoroutineName]?.name ?: "[unnamed task]"
        if(throwable is CoroutineTimeoutException) {
            val cause = checkNotNull(throwable.cause)
            ErrorLogging.log("Async task $name timed out", cause)
        } else {
            ErrorLogging.log("Async task $name threw an unhandled exception", throwable)
        }
    })

    fun shutdown() {
        Noba.LOGGER.info("Canceling outstanding coroutines")
        // After this the scope's job is cancelled, so tasks started later are cancelled at once.
        supervisorJob.cancel("Client shutting down")
    }
}

inline fun <T> supplyAsync(name: String, context: CoroutineContext = EmptyCoroutineContext, crossinline runnable: suspend CoroutineScope.() -> T): Deferred<T> {
    val finalContext = context + CoroutineName(name)
    return Coroutines.coroutineScope.async(finalContext) {
        try {
            return@async runnable()
        } catch(ex: TimeoutCancellationException) {
            // If this coroutine was itself cancelled, this rethrows that cancellation instead of
            // wrapping it as a timeout.
            currentCoroutineContext().ensureActive()
            // a timeout inside the task is not a cancellation of this coroutine, so report it as a regular failure
            throw CoroutineTimeoutException(ex)
        }
    }
}

inline fun runAsync(name: String, context: CoroutineContext = EmptyCoroutineContext, crossinline runnable: suspend CoroutineScope.() -> Unit): Job {
    val finalContext = context + CoroutineName(name)
    return Coroutines.coroutineScope.launch(finalContext) {
        try {
            runnable()
        } catch(ex: TimeoutCancellationException) {
            currentCoroutineContext().ensureActive()
            throw CoroutineTimeoutException(ex)
        }
    }
}
