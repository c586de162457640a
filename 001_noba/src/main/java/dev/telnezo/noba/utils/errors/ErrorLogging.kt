/*
 * Writes errors to the mod logger and queues them to be shown as chat messages, dropping repeats
 * of the same error hash within a timeout. Every overload funnels into the list-taking log, which
 * updates seenHashes unless AlwaysLog is passed; the tick handler registered at init later drains
 * the queue.
 */
package dev.telnezo.noba.utils.errors

import dev.telnezo.noba.Noba
import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.utils.mc.Client
import it.unimi.dsi.fastutil.ints.Int2LongMap
import it.unimi.dsi.fastutil.ints.Int2LongMaps
import it.unimi.dsi.fastutil.ints.Int2LongOpenHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import net.minecraft.util.Util

object ErrorLogging {
    /**
     * In milliseconds, so 600000 gives ten minutes of duplicate suppression per hash.
     */
    private const val SEEN_ERROR_TIMEOUT = 600000L

    private val seenHashes: Int2LongMap = Int2LongMaps.synchronize(Int2LongOpenHashMap())
    private val messageQueue = ConcurrentLinkedQueue<LoggedError>()

    init {
        TickEvent.EVENT.register(::sendQueued)
    }

    private fun sendQueued(event: TickEvent) {
        // Messages wait in the queue while no level is loaded, then all of them flush on the next
        // tick.
        if(event.client.level == null) return
        var next = messageQueue.poll()
        while(next != null) {
            Client.addMessage(next.createMessage())
            next = messageQueue.poll()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun log(
        message: String,
        throwable: Throwable,
        options: List<ErrorLogOption> = emptyList()
    ) {
        val error = LoggedError(message, throwable, options)
        if(ErrorLogOption.AlwaysLog !in options) {
            val hash = error.hash
            val now = Util.getMillis()
            val lastSeen = seenHashes[hash]
            // Example: an error first seen at t=1000 stores 601000; a repeat at t=601000 is still
            // dropped, while one at 601001 is logged.
            if(now <= lastSeen) return
            seenHashes[hash] = now + SEEN_ERROR_TIMEOUT
        }
        Noba.LOGGER.error(message, throwable)
        messageQueue.add(error)
    }

    @JvmStatic fun log(message: String, throwable: Throwable, vararg options: ErrorLogOption) =
        log(message, throwable, options.toList())

    @JvmStatic fun log(message: String, throwable: Throwable, vararg info: Pair<String, Any?>) =
        log(message, throwable, listOf(ErrorLogOption.ExtraInfo(*info)))

    /**
     * Because the function is inline, Error is constructed at the call site, so its stack trace
     * starts in the caller.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun log(message: String) = log(message, Error(message))

    @Suppress("NOTHING_TO_INLINE")
    inline fun log(message: String, vararg options: ErrorLogOption) = log(message, Error(message), *options)

    @Suppress("NOTHING_TO_INLINE")
    inline fun log(message: String, vararg info: Pair<String, Any?>) = log(message, Error(message), *info)

    /** Runs [block], logging what it throws with [info]. */
    inline fun catching(message: String, vararg info: Pair<String, Any?>, block: () -> Unit) =
        try { block() } catch(e: Exception) { log(message, e, *info) }

    /**
     * Forgets every seen hash, so the next occurrence of any error is logged again.
     */
    internal fun clear() {
        seenHashes.clear()
    }
}
