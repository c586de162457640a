// Stand-in for items and item stacks (plain): an item by id, a stack of it with a count and data components
// (custom data, lore, custom name...); the name shown is the custom name, else the item's own; its codecs.
package net.minecraft.world.item

import com.mojang.datafixers.util.Pair
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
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
    @JvmField val WHITE_STAINED_GLASS_PANE = byId("white_stained_glass_pane")
    @JvmField val ORANGE_STAINED_GLASS_PANE = byId("orange_stained_glass_pane")
    @JvmField val MAGENTA_STAINED_GLASS_PANE = byId("magenta_stained_glass_pane")
    @JvmField val LIGHT_BLUE_STAINED_GLASS_PANE = byId("light_blue_stained_glass_pane")
    @JvmField val YELLOW_STAINED_GLASS_PANE = byId("yellow_stained_glass_pane")
    @JvmField val LIME_STAINED_GLASS_PANE = byId("lime_stained_glass_pane")
    @JvmField val PINK_STAINED_GLASS_PANE = byId("pink_stained_glass_pane")
    @JvmField val CYAN_STAINED_GLASS_PANE = byId("cyan_stained_glass_pane")
    @JvmField val PURPLE_STAINED_GLASS_PANE = byId("purple_stained_glass_pane")
    @JvmField val BLUE_STAINED_GLASS_PANE = byId("blue_stained_glass_pane")
    @JvmField val BROWN_STAINED_GLASS_PANE = byId("brown_stained_glass_pane")
    @JvmField val GREEN_STAINED_GLASS_PANE = byId("green_stained_glass_pane")
    @JvmField val RED_STAINED_GLASS_PANE = byId("red_stained_glass_pane")
    @JvmField val CHEST = byId("chest")

    /** The item with this id (`minecraft:` optional); the host makes any id it is given. */
    @JvmStatic fun byId(id: String): Item = id.removePrefix("minecraft:").let { byId.getOrPut(it) { Item(it) } }
}

enum class TooltipFlag { NORMAL, ADVANCED }

open class ItemStack(val item: Item, var count: Int = 1) {
    private val components = LinkedHashMap<DataComponentType<*>, Any>()

    constructor() : this(Items.AIR, 0)

    open val isEmpty: Boolean get() = this === EMPTY || item === Items.AIR || count <= 0

    /**
     * Only components set on this stack are seen here; the game's stacks also report their item's
     * default components, so a fresh stack's max stack size, for example, gives null in this stub.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(type: DataComponentType<T>): T? = components[type] as T?
    fun <T> getOrDefault(type: DataComponentType<T>, default: T): T = get(type) ?: default
    operator fun <T : Any> set(type: DataComponentType<T>, value: T?): T? =
        @Suppress("UNCHECKED_CAST") (if(value == null) components.remove(type) else components.put(type, value)) as T?
    fun has(type: DataComponentType<*>) = type in components
    /**
     * Without the override this stub gives false; the game falls back to the item, which gives
     * enchanted stacks a glint.
     */
    fun hasFoil(): Boolean = get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE) ?: false

    val hoverName: Component get() = get(DataComponents.CUSTOM_NAME) ?: item.name

    fun copy(): ItemStack = if(isEmpty) EMPTY else ItemStack(item, count).also { it.components.putAll(components) }

    override fun toString() = "$count $item"

    companion object {
        @JvmField val EMPTY = ItemStack()

        /** Same item, count and components. */
        @JvmStatic fun matches(a: ItemStack, b: ItemStack) = a === b || (a.item === b.item && a.count == b.count && a.components == b.components)
        /** `{id, count, components}`; the empty stack is an empty map. */
        @JvmField val OPTIONAL_CODEC: Codec<ItemStack> = object : Codec<ItemStack> {
            override fun <T> encodeStart(ops: DynamicOps<T>, input: ItemStack): DataResult<T> {
                if(input.isEmpty) return DataResult.success(ops.createMap(emptyMap()))
                // Every component set on the stack is written here; the game writes only the
                // difference from the item's defaults.
                val components = input.components.entries.associate { (type, value) ->
                    @Suppress("UNCHECKED_CAST")
                    ops.createString(type.toString()) to (type.codec as Codec<Any>).encodeStart(ops, value).getOrThrow()
                }
                return DataResult.success(ops.createMap(mapOf(ops.createString("id") to ops.createString(input.item.toString()),
                    ops.createString("count") to ops.createNumeric(input.count), ops.createString("components") to ops.createMap(components))))
            }

            override fun <T> decode(ops: DynamicOps<T>, input: T): DataResult<Pair<ItemStack, T>> = runCatching {
                fun entries(value: T) = ops.getMapValues(value).getOrThrow().toList().associate { ops.getStringValue(it.first).getOrThrow() to it.second }
                val map = entries(input)
                if(map.isEmpty()) return DataResult.success(Pair.of(EMPTY, ops.empty()))
                val id = ops.getStringValue(map["id"] ?: error("No key id")).getOrThrow()
                // Any count is taken here, including zero or a negative count. The game's codec
                // accepts only 1 to 99.
                val stack = ItemStack(Items.byId(id), map["count"]?.let { ops.getNumberValue(it).getOrThrow().toInt() } ?: 1)
                map["components"]?.let(::entries)?.forEach { (name, value) ->
                    val type = DataComponents.BY_NAME[name.removePrefix("minecraft:")] ?: error("Unknown component $name")
                    stack.components[type] = type.codec.decode(ops, value).getOrThrow().first!!
                }
                DataResult.success(Pair.of(stack, ops.empty()))
            }.getOrElse { e -> DataResult.error { "Not an item stack: ${e.message}" } }
        }

        @JvmStatic fun isSameItemSameComponents(a: ItemStack, b: ItemStack) = a.item === b.item && a.components == b.components

        // intermediary names
        @JvmField val field_8037 = EMPTY
        @JvmStatic fun method_7973(a: ItemStack, b: ItemStack) = matches(a, b)
    }

    // intermediary names
    fun method_7972() = copy()
    fun method_7909() = item
    fun method_7960() = isEmpty
    fun method_7964() = hoverName
}
