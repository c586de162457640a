// Stand-in for Fabric API's client tick callbacks; the host fires them for each `tick`.
package net.fabricmc.fabric.api.client.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.Minecraft

object ClientTickEvents {
    fun interface StartTick { fun onStartTick(client: Minecraft) }
    fun interface EndTick { fun onEndTick(client: Minecraft) }

    @JvmField
    val START_CLIENT_TICK = Event<StartTick> { l -> StartTick { c -> l.forEach { it.onStartTick(c) } } }

    @JvmField
    val END_CLIENT_TICK = Event<EndTick> { l -> EndTick { c -> l.forEach { it.onEndTick(c) } } }
}
