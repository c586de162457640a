/*
 * Helpers that send failures to ErrorLogging: modError throws with extra key-value details, walk
 * flattens a cause chain, and the run, runAsync and logFailure variants log a failure from a block
 * or an existing Result, then hand that Result back.
 */
package dev.telnezo.noba.utils.errors

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * The Nothing return type lets callers use this as an expression, as in `x ?:
 * modError("missing")`.
 */
inline fun modError(message: String, vararg extraInfo: Pair<String, Any?>): Nothing {
    throw IllegalModStateException(message, extraInfo.toList())
}

/**
 * Returns this first, then each cause in turn, stopping at the first null cause, so the list is
 * never empty.
 */
fun Throwable.walk(): List<Throwable> {
    val tree = mutableListOf<Throwable>()
    var throwable: Throwable? = this
    while (throwable != null) {
        tree.add(throwable)
        throwable = throwable.cause
    }
    return tree
}

inline fun <R> ErrorLogging.run(message: String, block: () -> R): Result<R> = runCatching(block).onFailure {
    log(message, it)
}

inline fun <R> ErrorLogging.run(message: String, vararg info: Pair<String, Any?>, block: () -> R): Result<R> =
    runCatching(block).onFailure {
        log(message, it, *info)
    }

/**
 * The message lambda runs only on failure.
 */
inline fun <R> ErrorLogging.run(message: (Throwable) -> String, block: () -> R): Result<R> = runCatching(block).onFailure {
    log(message(it), it)
}

/**
 * runCatching also catches CancellationException.
 */
suspend inline fun <R> ErrorLogging.runAsync(message: String, block: suspend () -> R): Result<R> = runCatching {
    block()
}.onFailure {
    // A cancelled coroutine throws here instead of logging the failure
    currentCoroutineContext().ensureActive()
    log(message, it)
}

suspend inline fun <R> ErrorLogging.runAsync(message: String, vararg info: Pair<String, Any?>, block: suspend () -> R): Result<R> = runCatching {
    block()
}.onFailure {
    // A cancelled coroutine throws here instead of logging the failure
    currentCoroutineContext().ensureActive()
    log(message, it, *info)
}

suspend inline fun <R> ErrorLogging.runAsync(message: (Throwable) -> String, block: suspend () -> R): Result<R> = runCatching {
    block()
}.onFailure {
    // A cancelled coroutine throws here instead of logging the failure
    currentCoroutineContext().ensureActive()
    log(message(it), it)
}

/**
 * Uses the ErrorLogging object directly, so it can chain after any Result.
 */
inline fun <R> Result<R>.logFailure(message: String): Result<R> = onFailure { ErrorLogging.log(message, it) }

inline fun <R> Result<R>.logFailure(message: String, vararg info: Pair<String, Any?>): Result<R> = onFailure { ErrorLogging.log(message, it, *info) }
