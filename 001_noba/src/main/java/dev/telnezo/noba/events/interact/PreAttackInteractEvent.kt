/*
 * Reports each pre-attack check from Fabric's client callback, always as a main-hand event.
 */
package dev.telnezo.noba.events.interact

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback
import net.minecraft.client.player.LocalPlayer
import net.minecraft.world.InteractionHand

data class PreAttackInteractEvent(override val player: LocalPlayer, val buttonHeld: Boolean) : GenericInteractEvent {
    override val hand: InteractionHand get() = InteractionHand.MAIN_HAND

    companion object {
        val EVENT = EventDispatcher<PreAttackInteractEvent>()

        init {
            ClientPreAttackCallback.EVENT.register { client, player, clickCount ->
                EVENT.dispatch(PreAttackInteractEvent(player, clickCount == 0))
                // False lets the attack go ahead.
                return@register false
            }
        }
    }
}
