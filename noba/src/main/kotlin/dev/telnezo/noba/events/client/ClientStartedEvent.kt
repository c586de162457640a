package dev.telnezo.noba.events.client

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents

/**
 * Fired once the client has started, after every mod's entrypoint ran.
 */
class ClientStartedEvent : Event {
    /**
     * The companion is the dispatcher, and the Fabric hook registers only when the companion first
     * initializes.
     */
    companion object : EventDispatcher<ClientStartedEvent, Unit> by EventDispatcher() {
        init {
            ClientLifecycleEvents.CLIENT_STARTED.register { dispatch(ClientStartedEvent()) }
        }
    }
}
