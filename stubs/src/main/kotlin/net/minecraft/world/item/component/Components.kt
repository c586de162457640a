// Stand-in for item data components (plain): custom data (an NBT compound, copied in and out), lore lines and a
// container's stacks, with their codecs.
package net.minecraft.world.item.component

import com.mojang.serialization.Codec
import com.mojang.datafixers.util.Pair
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.NbtOps
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentSerialization
import net.minecraft.world.item.ItemStack

class CustomData private constructor(private val tag: CompoundTag) {
    fun copyTag(): CompoundTag = tag.copy()
    fun isEmpty() = tag.keySet().isEmpty()
    override fun equals(other: Any?) = other is CustomData && other.tag == tag
    override fun hashCode() = tag.hashCode()
    override fun toString() = tag.toString()

    companion object {
        @JvmField val EMPTY = CustomData(CompoundTag())
        @JvmStatic fun of(tag: CompoundTag) = CustomData(tag.copy())

        /** The compound in any format, converted through NBT. */
        @JvmField val CODEC: Codec<CustomData> = object : Codec<CustomData> {
            override fun <T> decode(ops: DynamicOps<T>, input: T): DataResult<Pair<CustomData, T>> =
                (ops.convertTo(NbtOps.INSTANCE, input) as? CompoundTag)?.let { DataResult.success(Pair.of(of(it), ops.empty())) }
                    ?: DataResult.error { "Not a compound: $input" }
            override fun <T> encodeStart(ops: DynamicOps<T>, input: CustomData): DataResult<T> =
                DataResult.success(NbtOps.INSTANCE.convertTo(ops, input.tag))
        }
    }
}

data class ItemLore(val lines: List<Component>) {
    fun lines() = lines

    companion object {
        @JvmField val EMPTY = ItemLore(emptyList())
        /**
         * Any number of lines decodes here, while the game's codec caps lore at 256 lines.
         */
        @JvmField val CODEC: Codec<ItemLore> = ComponentSerialization.CODEC.listOf().xmap(::ItemLore) { it.lines }
    }
}

/** A container item's stacks (a chest's contents). */
data class ItemContainerContents(val items: List<ItemStack>) {
    companion object {
        /**
         * Trailing empty stacks are kept here, whereas the game's fromItems drops them.
         */
        @JvmStatic fun fromItems(items: List<ItemStack>) = ItemContainerContents(items.map { it.copy() })
        @JvmField val CODEC: Codec<ItemContainerContents> = ItemStack.OPTIONAL_CODEC.listOf().xmap(::ItemContainerContents, ItemContainerContents::items)
    }
}
