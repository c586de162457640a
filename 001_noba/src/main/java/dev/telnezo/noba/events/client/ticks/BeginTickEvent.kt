/*
 * Fires at the start of every client tick. It keeps its own counter, separate from TickEvent's
 * counter, so the two tick numbers need not agree.
 */
package dev.telnezo.noba.events.client.ticks

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.minecraft.client.Minecraft

data class BeginTickEvent(override val client: Minecraft, override val tick: Int) : ITickEvent {
    companion object : AbstractTickEventCompanion<BeginTickEvent>() {
        override val EVENT = EventDispatcher<BeginTickEvent, Unit>()

        private var ticks: Int = 0

        init {
            // The counter is post-incremented, so the first event carries tick 0.
            ClientTickEvents.START_CLIENT_TICK.register { client ->
                EVENT.dispatch(BeginTickEvent(client, ticks++))
            }
        }
    }
}
