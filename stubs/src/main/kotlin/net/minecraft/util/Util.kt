// Stand-in for Minecraft's Util: the nil UUID, the millisecond clock and the platform's link opener (links are printed, not launched).
package net.minecraft.util

import java.util.UUID

object Util {
    @JvmField
    val NIL_UUID = UUID(0L, 0L)

    val field_25140: UUID get() = NIL_UUID

    @JvmStatic
    fun getMillis(): Long = System.nanoTime() / 1_000_000L

    @JvmStatic
    fun getNanos(): Long = System.nanoTime()

    @JvmStatic
    fun getPlatform(): OS = OS

    /** The platform; links it is asked to open are recorded and printed, never launched. */
    object OS {
        val opened = ArrayList<String>()

        fun openUri(uri: java.net.URI) = openUri(uri.toString())

        /**
         * Only prints and records the link; the game's opens it in the system browser.
         */
        fun openUri(uri: String) {
            opened.add(uri)
            println("[link] $uri")
        }
    }

    @JvmStatic
    fun method_658(): Long = getMillis()

    @JvmStatic
    fun method_648(): Long = getNanos()

    @JvmStatic fun <T> make(supplier: java.util.function.Supplier<T>): T = supplier.get()
    @JvmStatic fun <T> method_656(supplier: java.util.function.Supplier<T>): T = make(supplier)

    /** Caches the function's results by argument. */
    @JvmStatic fun <T, R> memoize(function: java.util.function.Function<T, R>): java.util.function.Function<T, R> {
        val cache = java.util.concurrent.ConcurrentHashMap<T, R>()
        return java.util.function.Function { cache.computeIfAbsent(it, function) }
    }
    @JvmStatic fun <T, U, R> memoize(function: java.util.function.BiFunction<T, U, R>): java.util.function.BiFunction<T, U, R> {
        val cache = java.util.concurrent.ConcurrentHashMap<Pair<T, U>, R>()
        return java.util.function.BiFunction { t, u -> cache.computeIfAbsent(t to u) { function.apply(t, u) } }
    }
    @JvmStatic fun <T, R> method_34866(function: java.util.function.Function<T, R>) = memoize(function)
    @JvmStatic fun <T, U, R> method_34865(function: java.util.function.BiFunction<T, U, R>) = memoize(function)
}
