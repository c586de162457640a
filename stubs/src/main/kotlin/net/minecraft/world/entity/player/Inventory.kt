// Stand-in for the player's inventory (plain): 36 slots plus armour and offhand; a stack added goes to the first
// empty slot of the 36.
package net.minecraft.world.entity.player

import net.minecraft.world.SimpleContainer
import net.minecraft.world.item.ItemStack

class Inventory(val player: Player) : SimpleContainer(41) {
    fun add(stack: ItemStack): Boolean {
        // Never merges into a matching stack, unlike the game's.
        val slot = (0 until 36).firstOrNull { getItem(it).isEmpty } ?: return false
        setItem(slot, stack.copy())
        return true
    }
}
