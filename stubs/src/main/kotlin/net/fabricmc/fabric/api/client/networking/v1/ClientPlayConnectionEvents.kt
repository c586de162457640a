// Stand-in for Fabric API's connection callbacks; the host fires them on `join` and `leave`.
package net.fabricmc.fabric.api.client.networking.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientPacketListener

/**
 * Fabric API types the sender as PacketSender.
 */
object ClientPlayConnectionEvents {
    fun interface Join { fun onPlayReady(handler: ClientPacketListener, sender: Any?, client: Minecraft) }
    fun interface Disconnect { fun onPlayDisconnect(handler: ClientPacketListener, client: Minecraft) }

    @JvmField
    val JOIN = Event<Join> { l -> Join { h, s, c -> l.forEach { it.onPlayReady(h, s, c) } } }

    @JvmField
    val DISCONNECT = Event<Disconnect> { l -> Disconnect { h, c -> l.forEach { it.onPlayDisconnect(h, c) } } }
}
