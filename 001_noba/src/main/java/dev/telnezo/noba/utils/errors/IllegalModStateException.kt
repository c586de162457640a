package dev.telnezo.noba.utils.errors

/**
 * Exception that is intended for cases where the program enters an unexpected state that there is no expectation
 * for it to recover from. It is recommended for this exception take parameters that are likely to contextualize
 * how the program entered the unexpected state.
 */
class IllegalModStateException(
    message: String? = null,
    val info: List<Pair<String, Any?>>,
    cause: Throwable? = null
) : IllegalStateException(message, cause)
