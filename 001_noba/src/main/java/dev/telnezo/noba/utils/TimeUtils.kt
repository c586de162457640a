/*
 * Converts between game ticks, durations and instants read from the system clock. It parses
 * compact strings such as "1h 30m" into durations and formats durations as short text. Parsing
 * relies on TIME_REGEX and the durations map at the end, whose keys match the regex's unit
 * letters.
 */
package dev.telnezo.noba.utils

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.Instant

object TimeUtils {
    val Instant.Companion.now: Instant
        get() = Clock.System.now()

    val Int.ticks: Duration
        get() = (this / 20.0).seconds

    val Long.ticks: Duration
        get() = (this / 20.0).seconds

    fun Instant.elapsedSince(): Duration = Clock.System.now() - this

    /**
     * Positive while the instant lies ahead of now, and negative once it has passed.
     */
    fun Instant.timeRemaining(): Duration = -elapsedSince()

    /**
     * JvmName keeps these from clashing with the extension functions, which compile to the same
     * JVM signature.
     */
    @JvmName("elapsedSinceOf") fun elapsedSince(instant: Instant): Duration = instant.elapsedSince()
    @JvmName("timeRemainingOf") fun timeRemaining(instant: Instant): Duration = instant.timeRemaining()

    fun Instant.isPast(): Boolean = timeRemaining().isNegative()

    fun Instant.isFuture(): Boolean = timeRemaining().isPositive()

    fun String.asDuration(): Duration? {
        // Every number-and-unit match is summed with commas stripped, so "1,000s" is 1000 seconds
        // and "1h 30m" is 90 minutes. Text between matches is ignored, and a zero total or no
        // match gives null.
        val total = TIME_REGEX.findAll(this)
            .fold(0.seconds) { duration, match ->
                duration + durations[match.groups[2]!!.value]!!(match.groups[1]!!.value.replace(",", "").toLong())
            }

        return total.takeIf { it > Duration.ZERO }
    }

    fun String.fromNow(): Instant? = asDuration()?.fromNow()

    fun Duration.fromNow(): Instant = Clock.System.now() + this

    fun Duration.toShortString(secondDecimalPlaces: Int = 0): String {
        if (isInfinite()) return if (isNegative()) "-Infinite" else "Infinite"
        // Zero and negative durations, such as a deadline that has already passed, read "Soon!".
        if (this <= Duration.ZERO) return "Soon!"
        if (this < 1.seconds) return toString(DurationUnit.SECONDS, secondDecimalPlaces.coerceAtLeast(1))
        var components = 0
        val builder = StringBuilder()

        // split into its composites, for separate formatting
        val days = this.inWholeDays
        // Each part is taken modulo the next larger unit, so 3725 seconds gives 1 hour, 2 minutes
        // and 5 seconds and prints "1h 2m 5s".
        val hours = (this.inWholeHours % 24).toInt()
        val minutes = (this.inWholeMinutes % 60).toInt()
        val seconds = (this.inWholeSeconds % 60).toInt()
        val nanoseconds = (this.inWholeNanoseconds % 1_000_000_000L).toInt()

        // Skip composites that are 0 (except seconds or nanos which have special handling)

        if (days != 0L) {
            components++
            builder.append(days.days.toString(DurationUnit.DAYS, decimals = 0))
        }

        if (hours != 0) {
            if (components > 0) builder.append(" ")
            components++
            builder.append(hours.hours.toString(DurationUnit.HOURS, decimals = 0))
        }

        if (minutes != 0) {
            if (components > 0) builder.append(" ")
            components++
            builder.append(minutes.minutes.toString(DurationUnit.MINUTES, decimals = 0))
        }

        // Seconds and nanos can be combined if both are present, unless decimal places is 0
        if (seconds != 0 || (nanoseconds != 0 && secondDecimalPlaces > 0)) {
            if (components > 0) builder.append(" ")
            builder.append((seconds.seconds + nanoseconds.nanoseconds).toString(DurationUnit.SECONDS, secondDecimalPlaces))
        }

        return builder.toString()
    }

    fun Instant.formatTimeElapsedSince(): String =
        if (this > Instant.DISTANT_PAST && this < Instant.DISTANT_FUTURE) {
            elapsedSince().toShortString()
        } else {
            "\u221e"
        }
}

internal val TIME_REGEX = Regex("([\\d,]+)([dhms])")

internal val durations: Map<String, (Long) -> Duration> = mapOf(
    "d" to { it.days },
    "h" to { it.hours },
    "m" to { it.minutes },
    "s" to { it.seconds }
)
