package dev.telnezo.noba.utils.errors

/**
 * Exception that contains no stack trace information.
 */
object EmptyError : RuntimeException() {
    init {
        stackTrace = emptyArray()
    }

    @Synchronized
    override fun fillInStackTrace(): Throwable {
        // The singleton is thrown many times, so no stack is ever captured for it.
        stackTrace = emptyArray()
        return this
    }

    /**
     * Deserialization returns the same singleton instead of a new copy.
     */
    private fun readResolve(): Any = EmptyError
}
