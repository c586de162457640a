/*
 * Specializes the item draw event for a stack shown in a container slot, reading the stack and
 * container through the slot on each access.
 */
package dev.telnezo.noba.events.render.items

import dev.telnezo.noba.utils.mc.text.cleaned

import net.minecraft.network.chat.Component
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class ContainerItemDrawEvent internal constructor(name: Component, val slot: Slot) : ItemDrawEvent() {
    override val stack: ItemStack by slot::item

    val container: Container by slot::container
    /**
     * Computed once at construction; null when the slot belongs to the player's inventory,
     * otherwise the given title text passed through cleaned.
     */
    val containerName: String? = if(container is Inventory) null else name.string.cleaned
}
