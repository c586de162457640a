// Stand-in for an item stack (plain).
package net.minecraft.world.item

open class ItemStack
