// Stand-in for item data component types (plain): the components the mod reads, by name.
package net.minecraft.core.component

import net.minecraft.network.chat.Component
import net.minecraft.world.item.component.CustomData
import net.minecraft.world.item.component.ItemLore

class DataComponentType<T>(private val name: String) {
    override fun toString() = "minecraft:$name"
}

object DataComponents {
    @JvmField val CUSTOM_DATA = DataComponentType<CustomData>("custom_data")
    @JvmField val LORE = DataComponentType<ItemLore>("lore")
    @JvmField val CUSTOM_NAME = DataComponentType<Component>("custom_name")
}
