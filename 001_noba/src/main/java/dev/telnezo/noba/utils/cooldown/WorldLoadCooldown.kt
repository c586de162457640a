/*
 * After a mark, stays active until WorldLoadEvent.worldId changes, so an action runs at most once
 * per loaded world.
 */
package dev.telnezo.noba.utils.cooldown

import dev.telnezo.noba.events.world.WorldLoadEvent

class WorldLoadCooldown : Cooldown {
    private var lastWorld: Long = 0L

    override fun isOnCooldown() = WorldLoadEvent.worldId == lastWorld

    override fun mark() {
        lastWorld = WorldLoadEvent.worldId
    }
}
