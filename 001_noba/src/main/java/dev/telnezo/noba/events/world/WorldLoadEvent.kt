package dev.telnezo.noba.events.world

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher

import kotlin.random.Random

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLevelEvents
import net.minecraft.client.multiplayer.ClientLevel

data class WorldLoadEvent(
    val world: ClientLevel
) : Event {
    companion object {
        val EVENT = EventDispatcher<WorldLoadEvent, Unit>()

        // a new random ID is given to every loaded world, so a changed ID means the world changed.
        var worldId: Long = 0
            private set

        init {
            // this hook is only registered once the companion is first initialized, so level
            // changes before then dispatch nothing.
            ClientLevelEvents.AFTER_CLIENT_LEVEL_CHANGE.register { _, level ->
                EVENT.dispatch(WorldLoadEvent(level))
            }
            EVENT.register { worldId = Random.nextLong() }
        }
    }
}
