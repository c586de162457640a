package dev.telnezo.noba.utils.errors

sealed interface ErrorLogOption {
    /**
     * Logs the error regardless of whether or not the error has been seen previously.
     */
    object AlwaysLog : ErrorLogOption

    /**
     * Allows overriding the [hash][LoggedError.hash] used to check for duplicate errors.
     */
    class CustomHash(val hash: Int) : ErrorLogOption

    /**
     * Attaches extra information to the logged error.
     */
    class ExtraInfo(val info: List<Pair<String, Any?>>) : ErrorLogOption {
        /**
         * Lets callers pass pairs directly instead of building a list.
         */
        constructor(vararg info: Pair<String, Any?>) : this(info.toList())
    }

}
