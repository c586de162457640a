// Stand-in for an item stack (plain).
package net.minecraft.world.item

open class ItemStack {
    open val isEmpty: Boolean get() = this === EMPTY

    companion object {
        @JvmField val EMPTY = ItemStack()
    }
}
