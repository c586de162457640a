// Stand-in for Fabric API's client level callback; the host fires it when `join` sets the level.
package net.fabricmc.fabric.api.client.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel

object ClientLevelEvents {
    fun interface AfterLevelChange { fun afterLevelChange(client: Minecraft, level: ClientLevel) }

    @JvmField
    val AFTER_CLIENT_LEVEL_CHANGE = Event<AfterLevelChange> { l -> AfterLevelChange { c, w -> l.forEach { it.afterLevelChange(c, w) } } }
}
