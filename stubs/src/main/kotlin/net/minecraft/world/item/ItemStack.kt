// Stand-in for items and item stacks (plain): an item by id, a stack of it with a count and data components
// (custom data, lore, custom name); the name shown is the custom name, else the item's own.
package net.minecraft.world.item

import net.minecraft.core.component.DataComponentType
import net.minecraft.core.component.DataComponents
import net.minecraft.network.chat.Component

open class Item(val id: String) {
    val name: Component get() = Component.translatable("item.minecraft.$id")
    override fun toString() = "minecraft:$id"

    interface TooltipContext {
        companion object {
            @JvmField val EMPTY = object : TooltipContext {}
        }
    }
}

object Items {
    private val byId = HashMap<String, Item>()
    @JvmField val AIR = byId("air")
    @JvmField val ENCHANTED_BOOK = byId("enchanted_book")
    @JvmField val BLACK_STAINED_GLASS_PANE = byId("black_stained_glass_pane")

    /** The item with this id (`minecraft:` optional); the host makes any id it is given. */
    @JvmStatic fun byId(id: String): Item = id.removePrefix("minecraft:").let { byId.getOrPut(it) { Item(it) } }
}

enum class TooltipFlag { NORMAL, ADVANCED }

open class ItemStack(val item: Item, var count: Int = 1) {
    private val components = LinkedHashMap<DataComponentType<*>, Any>()

    constructor() : this(Items.AIR, 0)

    open val isEmpty: Boolean get() = this === EMPTY || item === Items.AIR || count <= 0

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(type: DataComponentType<T>): T? = components[type] as T?
    fun <T> getOrDefault(type: DataComponentType<T>, default: T): T = get(type) ?: default
    fun <T : Any> set(type: DataComponentType<T>, value: T?): T? =
        @Suppress("UNCHECKED_CAST") (if(value == null) components.remove(type) else components.put(type, value)) as T?
    fun has(type: DataComponentType<*>) = type in components

    val hoverName: Component get() = get(DataComponents.CUSTOM_NAME) ?: item.name

    fun copy(): ItemStack = if(isEmpty) EMPTY else ItemStack(item, count).also { it.components.putAll(components) }

    override fun toString() = "$count $item"

    companion object {
        @JvmField val EMPTY = ItemStack()

        /** Same item, count and components. */
        @JvmStatic fun matches(a: ItemStack, b: ItemStack) = a === b || (a.item === b.item && a.count == b.count && a.components == b.components)
        @JvmStatic fun isSameItemSameComponents(a: ItemStack, b: ItemStack) = a.item === b.item && a.components == b.components

        // intermediary names
        @JvmField val field_8037 = EMPTY
        @JvmStatic fun method_7973(a: ItemStack, b: ItemStack) = matches(a, b)
    }

    // intermediary names
    fun method_7972() = copy()
    fun method_7909() = item
    fun method_7964() = hoverName
}
