/*
 * Item draw event for a container slot. The stack and container are read live from the slot, while
 * the container name is cleaned once at construction and stays null for the player's own
 * inventory.
 */
package dev.telnezo.noba.events.render.items

import dev.telnezo.noba.utils.mc.text.cleaned
import net.minecraft.network.chat.Component
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class ContainerItemDrawEvent(name: Component, val slot: Slot) : ItemDrawEvent() {
    override val stack: ItemStack
        get() = slot.item
    val container: Container
        get() = slot.container
    val containerName: String? = if (container is Inventory) null else name.string.cleaned
}
