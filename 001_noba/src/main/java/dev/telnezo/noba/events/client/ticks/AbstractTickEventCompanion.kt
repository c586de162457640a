package dev.telnezo.noba.events.client.ticks

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.core.eventdispatcher.EventListener
import dev.telnezo.noba.utils.cooldown.Cooldown
import dev.telnezo.noba.utils.cooldown.RealTimeCooldown
import kotlin.time.Duration

sealed class AbstractTickEventCompanion<T : ITickEvent> {
    abstract val EVENT: EventDispatcher<T, Unit>

    /**
     * Shortcut for running every nth tick
     */
    inline fun every(nthTick: Int, crossinline listener: (event: T) -> Unit) {
        EVENT.register(EventListener {
            // Skips ticks whose counter is not a multiple of nthTick, so with nthTick 20 it runs
            // on ticks 0, 20, 40 and so on; an nthTick of zero throws on division.
            if(it.tick % nthTick != 0) return@EventListener
            listener(it)
        })
    }

    /**
     * Shortcut for periodically running while a given cooldown isn't on cooldown
     */
    inline fun withCooldown(cooldown: Cooldown, crossinline listener: (event: T, cooldown: Cooldown) -> Unit) {
        EVENT.register(EventListener {
            // The listener gets the cooldown itself, so it decides when to start it; if it never
            // does, this runs on every tick.
            if(cooldown.isOnCooldown()) return@EventListener
            listener(it, cooldown)
        })
    }

    /**
     * Shortcut for periodically running while a given cooldown isn't on cooldown, by automatically
     * creating a new [RealTimeCooldown] with the given duration
     */
    fun withCooldown(duration: Duration, listener: (event: T, cooldown: Cooldown) -> Unit) {
        // A new cooldown is created per registration, so two registrations never share one
        // cooldown.
        withCooldown(RealTimeCooldown(duration), listener)
    }
}
