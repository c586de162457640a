package dev.telnezo.noba.events.skyblock

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.core.island.Island

/** The SkyBlock island changed; [new] is null outside SkyBlock or on an island the repo does not know. */
data class IslandChangeEvent(val new: Island?) : Event {
    companion object {
        /**
         * Because this is a data class, two events for the same island compare equal.
         */
        val EVENT = EventDispatcher<IslandChangeEvent, Unit>()
    }
}
