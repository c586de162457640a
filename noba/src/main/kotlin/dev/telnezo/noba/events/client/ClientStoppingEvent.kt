package dev.telnezo.noba.events.client

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents

/**
 * Fired while the client is closing; listeners run synchronously before the game exits.
 */
class ClientStoppingEvent : Event {
    companion object : EventDispatcher<ClientStoppingEvent, Unit> by EventDispatcher() {
        init {
            // The hook registers on first use of the companion; if that use comes after stopping
            // begins, listeners never run.
            ClientLifecycleEvents.CLIENT_STOPPING.register { dispatch(ClientStoppingEvent()) }
        }
    }
}
