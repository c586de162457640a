/*
 * Wraps a timeout from inside an async task as an ordinary failure.
 */
package dev.telnezo.noba.utils.io.coroutines

import kotlinx.coroutines.TimeoutCancellationException

class CoroutineTimeoutException(cause: TimeoutCancellationException) : RuntimeException(cause)
