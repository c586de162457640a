// Stand-in for item containers (plain): a fixed number of stacks, iterated in slot order.
package net.minecraft.world

import net.minecraft.world.item.ItemStack

interface Container : Iterable<ItemStack> {
    val containerSize: Int
    fun getItem(slot: Int): ItemStack
    fun setItem(slot: Int, stack: ItemStack)

    override fun iterator(): Iterator<ItemStack> = (0 until containerSize).map(::getItem).iterator()

    // intermediary names
    fun method_5439() = containerSize
    fun method_5438(slot: Int) = getItem(slot)
}

open class SimpleContainer(size: Int) : Container {
    val items: MutableList<ItemStack> = MutableList(size) { ItemStack.EMPTY }
    override val containerSize get() = items.size
    override fun getItem(slot: Int) = items.getOrElse(slot) { ItemStack.EMPTY }
    override fun setItem(slot: Int, stack: ItemStack) { items[slot] = stack }
}
