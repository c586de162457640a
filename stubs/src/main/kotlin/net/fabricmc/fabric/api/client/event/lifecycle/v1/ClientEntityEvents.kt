// Stand-in for Fabric API's client entity callbacks; the level stand-in fires them as entities are added and removed.
package net.fabricmc.fabric.api.client.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.world.entity.Entity

object ClientEntityEvents {
    fun interface Load { fun onLoad(entity: Entity, level: ClientLevel) }
    fun interface Unload { fun onUnload(entity: Entity, level: ClientLevel) }

    @JvmField
    val ENTITY_LOAD = Event<Load> { l -> Load { e, w -> l.forEach { it.onLoad(e, w) } } }

    @JvmField
    val ENTITY_UNLOAD = Event<Unload> { l -> Unload { e, w -> l.forEach { it.onUnload(e, w) } } }
}
