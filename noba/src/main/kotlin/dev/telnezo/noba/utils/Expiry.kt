package dev.telnezo.noba.utils

import dev.telnezo.noba.utils.TimeUtils.fromNow
import dev.telnezo.noba.utils.TimeUtils.isPast
import kotlin.time.Duration
import kotlin.time.Instant

/**
 * A point in time after which something no longer holds.
 */
@JvmInline
value class Expiry(val at: Instant) {
    val isExpired: Boolean get() = at.isPast()

    companion object {
        // This is always expired, so it works as a starting value until a real expiry is set.
        val DISTANT_PAST = Expiry(Instant.DISTANT_PAST)

        // The expiry is measured from the moment of the call, so a longer duration ends later.
        fun of(duration: Duration) = Expiry(duration.fromNow())
    }
}
