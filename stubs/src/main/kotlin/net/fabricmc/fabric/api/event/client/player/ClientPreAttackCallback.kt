// Stand-in for Fabric API's client pre-attack callback: true from a listener cancels the attack.
package net.fabricmc.fabric.api.event.client.player

import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.Minecraft
import net.minecraft.client.player.LocalPlayer

fun interface ClientPreAttackCallback {
    fun onClientPlayerPreAttack(client: Minecraft, player: LocalPlayer, clickCount: Int): Boolean

    companion object {
        @JvmField val EVENT = Event<ClientPreAttackCallback> { l ->
            ClientPreAttackCallback { c, p, n -> l.any { it.onClientPlayerPreAttack(c, p, n) } }
        }
    }
}
