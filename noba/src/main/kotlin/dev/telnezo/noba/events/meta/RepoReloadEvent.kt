package dev.telnezo.noba.events.meta

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher

/**
 * Fired on the client thread after a repo reload applied its loaded objects.
 */
class RepoReloadEvent : Event {
    /**
     * The companion itself is the dispatcher, so register and dispatch are called on
     * RepoReloadEvent.
     */
    companion object : EventDispatcher<RepoReloadEvent, Unit> by EventDispatcher()
}
