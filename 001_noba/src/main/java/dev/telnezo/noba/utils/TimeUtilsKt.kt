package dev.telnezo.noba.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Unit letters must be keys of durations; a digit run followed by another letter is ignored.
 */
internal val TIME_REGEX = Regex("([\\d,]+)([dhms])")

/**
 * Only these four units are parsed; keys are single lowercase letters.
 */
internal val durations: Map<String, (Long) -> Duration> = mapOf(
    "d" to { it.days },
    "h" to { it.hours },
    "m" to { it.minutes },
    "s" to { it.seconds }
)
