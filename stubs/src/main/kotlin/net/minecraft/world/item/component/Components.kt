// Stand-in for item data components (plain): custom data (an NBT compound, copied in and out) and lore lines.
package net.minecraft.world.item.component

import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component

class CustomData private constructor(private val tag: CompoundTag) {
    fun copyTag(): CompoundTag = tag.copy()
    fun isEmpty() = tag.keySet().isEmpty()
    override fun equals(other: Any?) = other is CustomData && other.tag == tag
    override fun hashCode() = tag.hashCode()
    override fun toString() = tag.toString()

    companion object {
        @JvmField val EMPTY = CustomData(CompoundTag())
        @JvmStatic fun of(tag: CompoundTag) = CustomData(tag.copy())
    }
}

data class ItemLore(val lines: List<Component>) {
    fun lines() = lines

    companion object {
        @JvmField val EMPTY = ItemLore(emptyList())
    }
}
