// Stand-in for container menus (plain): slots over containers, the stack on the cursor, the click types.
package net.minecraft.world.inventory

import net.minecraft.world.Container
import net.minecraft.world.SimpleContainer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.item.ItemStack

open class Slot(@JvmField val container: Container, @JvmField val index: Int, @JvmField val x: Int, @JvmField val y: Int) {
    val item: ItemStack get() = container.getItem(index)
    /** The slot's index in its container (the stand-in's menus number container slots as the container does). */
    val containerSlot: Int get() = index
    fun hasItem() = !item.isEmpty
    val isActive: Boolean get() = true

    // intermediary names
    fun method_7677() = item
    val field_7871: Container get() = container
}

abstract class AbstractContainerMenu(@JvmField val containerId: Int) {
    @JvmField val slots = mutableListOf<Slot>()
    var carried: ItemStack = ItemStack.EMPTY

    fun getSlot(index: Int) = slots[index]
    /**
     * The state id is dropped; the game's menu stores it.
     */
    fun setItem(slot: Int, stateId: Int, stack: ItemStack) = slots[slot].container.setItem(slots[slot].index, stack)

    // intermediary names
    val field_7761: List<Slot> get() = slots
    fun method_34255() = carried
    fun method_7619(slot: Int, stateId: Int, stack: ItemStack) = setItem(slot, stateId, stack)
}

/** A chest-like menu: the container's rows of 9 slots, then the player's 27 + 9 slots below. */
class ChestMenu(containerId: Int, inventory: Inventory, val rows: Int, val container: Container = SimpleContainer(rows * 9)) :
    AbstractContainerMenu(containerId) {
    init {
        for(i in 0 until rows * 9) slots += Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18)
        for(i in 0 until 27) slots += Slot(inventory, 9 + i, 8 + i % 9 * 18, 31 + rows * 18 + i / 9 * 18)
        for(i in 0 until 9) slots += Slot(inventory, i, 8 + i * 18, 89 + rows * 18)
    }
}

/** The player's own menu: its inventory's 27 + 9 slots. */
class InventoryMenu(inventory: Inventory) : AbstractContainerMenu(0) {
    init {
        for(i in 0 until 27) slots += Slot(inventory, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18)
        for(i in 0 until 9) slots += Slot(inventory, i, 8 + i * 18, 142)
    }
}

enum class ContainerInput { PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL }
