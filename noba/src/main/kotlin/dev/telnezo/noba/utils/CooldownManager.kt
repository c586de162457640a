package dev.telnezo.noba.utils

import kotlin.time.Duration

/**
 * A cooldown that [startCooldown] starts and that lasts [duration].
 */
class CooldownManager(private val duration: Duration) {
    /**
     * This starts expired, so no cooldown is active until startCooldown first runs.
     */
    private var expiry = Expiry.DISTANT_PAST

    fun isOnCooldown(): Boolean = !expiry.isExpired

    fun startCooldown() {
        expiry = Expiry.of(duration)
    }
}
