/*
 * Fires at the end of every client tick, numbering ticks from 0. The listener is hooked up only
 * when the companion object is first initialised.
 */
package dev.telnezo.noba.events.client.ticks

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.minecraft.client.Minecraft

data class TickEvent(override val client: Minecraft, override val tick: Int) : ITickEvent {
    companion object : AbstractTickEventCompanion<TickEvent>() {
        override val EVENT = EventDispatcher<TickEvent, Unit>()

        /**
         * After a dispatch, this getter already returns the next tick number.
         */
        @JvmStatic
        @get:JvmName("getCurrentTicks")
        val currentTicks: Int
            get() = ticks

        private var ticks: Int = 0

        init {
            ClientTickEvents.END_CLIENT_TICK.register { client ->
                EVENT.dispatch(TickEvent(client, ticks++))
            }
        }
    }
}
