package dev.telnezo.noba.utils.items

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.time.Instant

/** Very specifically wraps Instant.Companion.fromEpochMilliseconds */
private class EpochMillisToInstant(receiver: Any) : FunctionReferenceImpl(
	1,
	receiver,
	Instant.Companion::class.java,
	"fromEpochMilliseconds",
	"fromEpochMilliseconds(J)Lkotlin/time/Instant;",
	0,
), (Long) -> Instant {
	/**
	 * The receiver must be Instant.Companion; millis counts milliseconds, so 1000 is one second past
	 * the epoch.
	 */
	override fun invoke(millis: Long): Instant = (receiver as Instant.Companion).fromEpochMilliseconds(millis)
}
