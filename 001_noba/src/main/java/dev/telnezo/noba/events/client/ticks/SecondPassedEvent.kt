/*
 * Throttles end-of-tick events to at most one dispatch per wall-clock second, passing on the
 * client and tick number from the triggering tick.
 */
package dev.telnezo.noba.events.client.ticks

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.utils.TimeUtils
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration
import net.minecraft.client.Minecraft

data class SecondPassedEvent(override val client: Minecraft, override val tick: Int) : ITickEvent {
    companion object {
        val EVENT = EventDispatcher<SecondPassedEvent, Unit>()

        /**
         * Starting at DISTANT_PAST makes the first tick that is observed dispatch at once.
         */
        private var lastInvoked = Instant.DISTANT_PAST

        init {
            TickEvent.EVENT.register(::onTick)
        }

        private fun onTick(event: TickEvent) {
            val elapsed = TimeUtils.elapsedSince(lastInvoked)
            if(elapsed < 1.toDuration(DurationUnit.SECONDS)) return

            // The timestamp is reset to now rather than advanced by exactly one second, so late
            // ticks push later dispatches back instead of catching up.
            lastInvoked = Clock.System.now()
            EVENT.dispatch(SecondPassedEvent(event.client, event.tick))
        }
    }
}
