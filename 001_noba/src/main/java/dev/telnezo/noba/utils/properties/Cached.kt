package dev.telnezo.noba.utils.properties

import dev.telnezo.noba.utils.Expiry
import kotlin.time.Duration

/**
 * Property delegate that caches the results of [compute] until some invalidation function [shouldRecompute] returns
 * true, in which case [compute] will be called again and its output will be cached.
 */
abstract class Cached<T> {
    /**
     * Guards lastValue; shouldRecompute and compute both run under it, so subclass state needs no
     * locking of its own.
     */
    private val lock = Any()

    /**
     * MISSING marks "never computed", so a computed null is still cached instead of being
     * recomputed on every read.
     */
    private var lastValue: Any? = MISSING

    protected abstract fun shouldRecompute(): Boolean

    protected abstract fun compute(): T

    /**
     * Value retrieval function, returns a [compute] with its caching and invalidation mechanism applied
     */
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(instance: Any?, property: Any): T = synchronized(lock) {
        // MISSING is checked first, so the first read always computes, whatever shouldRecompute
        // would say.
        if(lastValue === MISSING || shouldRecompute()) {
            lastValue = compute()
        }

        lastValue as T
    }

    /**
     * Caches the value of [function] mapped to the value of the [getter], recomputing it whenever the value
     * changes.
     *
     * Uses [MISSING] as the lastValue initializer when the base value does not exist, and [NIL] when it does
     * exist but is null.
     */
    private class Delegating<T, R>(private val getter: () -> T?, private val function: (T?) -> R?) : Cached<R?>() {
        /**
         * Holds the getter's input, not the mapped result, and only weakly. It is a separate field
         * from the parent's private cache.
         */
        private var lastValue: Any? by weakRef(MISSING)

        override fun shouldRecompute(): Boolean {
            val lastValue = lastValue
            if(lastValue === MISSING) return true
            val currentValue = getter()
            return when {
                // to allow us to hold null inside a java WeakReference which does not allow being set with null
                // without throwing an NPE, we use a NIL replacement object to signal that we held null when the
                // weakref check returned null
                lastValue === NIL && currentValue === null -> false
                // The reference was cleared, so there is nothing to compare against and the value
                // must be recomputed.
                lastValue === null -> true
                else -> (lastValue != currentValue)
            }
        }

        override fun compute(): R? {
            val value = getter()
            val computed = function(value)
            // Stored only after function returns, so a throwing function leaves the old input in
            // place and the next read retries.
            this.lastValue = value ?: NIL
            return computed
        }
    }

    private class TTL<T>(private val duration: Duration, private val function: () -> T) : Cached<T>() {
        /**
         * Starts already expired, so the first check asks for a compute.
         */
        private var expiry = Expiry.DISTANT_PAST

        override fun shouldRecompute(): Boolean {
            return expiry.isExpired
        }

        override fun compute(): T {
            val computed = function()
            // The expiry is set after function finishes, so the duration counts from the end of
            // each compute.
            expiry = Expiry.of(duration)
            return computed
        }
    }

    companion object {
        private val NIL: Any = Any()
        private val MISSING: Any = Any()

        /**
         * Creates a [Cached] which maps the value of [property] to the second parameter using [function]
         */
        @Suppress("UNCHECKED_CAST")
        fun <T, R> delegating(property: () -> T, function: (T) -> R): Cached<R> = Delegating(property) { function(it as T) } as Cached<R>

        /**
         * Creates a [Cached] which will recompute its value every [duration].
         */
        fun <T> ttl(duration: Duration, function: () -> T): Cached<T> = TTL(duration, function)
    }
}
