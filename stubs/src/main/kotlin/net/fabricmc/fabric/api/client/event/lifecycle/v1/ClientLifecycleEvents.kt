// Stand-in for Fabric API's client lifecycle callbacks; the host fires CLIENT_STARTED after the entrypoints ran and
// CLIENT_STOPPING when it quits.
package net.fabricmc.fabric.api.client.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.Minecraft

object ClientLifecycleEvents {
    fun interface ClientStarted { fun onClientStarted(client: Minecraft) }
    fun interface ClientStopping { fun onClientStopping(client: Minecraft) }

    @JvmField
    val CLIENT_STARTED = Event<ClientStarted> { l -> ClientStarted { c -> l.forEach { it.onClientStarted(c) } } }

    @JvmField
    val CLIENT_STOPPING = Event<ClientStopping> { l -> ClientStopping { c -> l.forEach { it.onClientStopping(c) } } }
}
