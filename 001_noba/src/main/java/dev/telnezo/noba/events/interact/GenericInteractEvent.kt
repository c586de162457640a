/*
 * Shared shape of the interaction events: the client player and hand, from which the held stack is
 * read on demand.
 */
package dev.telnezo.noba.events.interact

import dev.telnezo.noba.core.eventdispatcher.Event
import net.minecraft.client.player.LocalPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.ItemStack

sealed interface GenericInteractEvent : Event {
    val player: LocalPlayer
    val hand: InteractionHand

    fun getItemInHand(): ItemStack = player.getItemInHand(hand)
}
