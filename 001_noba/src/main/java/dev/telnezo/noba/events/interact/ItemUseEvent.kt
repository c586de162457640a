/*
 * Republishes Fabric's item use callback as ItemUseEvent for client-side players, registering the
 * listener when the companion first initialises.
 */
package dev.telnezo.noba.events.interact

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.fabricmc.fabric.api.event.player.UseItemCallback
import net.minecraft.client.player.LocalPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult

/** Fired as a player uses an item */
data class ItemUseEvent(
    override val player: LocalPlayer,
    override val hand: InteractionHand,
) : GenericInteractEvent {
    companion object {
        val EVENT = EventDispatcher<ItemUseEvent>()

        init {
            UseItemCallback.EVENT.register { player, world, hand ->
                if(player is LocalPlayer) {
                    EVENT.dispatch(ItemUseEvent(player, hand))
                }
                // Returning PASS never blocks or replaces the use, so other listeners and vanilla
                // handling still run.
                InteractionResult.PASS
            }
        }
    }
}
