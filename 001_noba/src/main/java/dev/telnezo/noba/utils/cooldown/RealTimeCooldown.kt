/*
 * Stays active for a fixed duration after each mark; before the first mark it is never active,
 * because expiry is still null.
 */
package dev.telnezo.noba.utils.cooldown

import dev.telnezo.noba.utils.Expiry
import kotlin.time.Duration

class RealTimeCooldown(private val duration: Duration) : Cooldown {
    private var expiry: Expiry? = null

    override fun isOnCooldown() = expiry?.isExpired?.not() ?: false

    override fun mark() {
        expiry = Expiry.of(duration)
    }
}
