// Stand-in for item data component types (plain): the components the mod reads, by name, each with its codec.
package net.minecraft.core.component

import com.mojang.serialization.Codec
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentSerialization
import net.minecraft.world.item.component.CustomData
import net.minecraft.world.item.component.ItemContainerContents
import net.minecraft.world.item.component.ItemLore

class DataComponentType<T>(val name: String, val codec: Codec<T>) {
    override fun toString() = "minecraft:$name"
}

object DataComponents {
    @JvmField val CUSTOM_DATA = DataComponentType("custom_data", CustomData.CODEC)
    @JvmField val LORE = DataComponentType("lore", ItemLore.CODEC)
    @JvmField val CUSTOM_NAME = DataComponentType<Component>("custom_name", ComponentSerialization.CODEC)
    @JvmField val ENCHANTMENT_GLINT_OVERRIDE = DataComponentType("enchantment_glint_override", Codec.BOOL)
    @JvmField val CONTAINER = DataComponentType("container", ItemContainerContents.CODEC)

    /** By name, as item codecs read them. */
    val BY_NAME: Map<String, DataComponentType<*>> by lazy {
        listOf(CUSTOM_DATA, LORE, CUSTOM_NAME, ENCHANTMENT_GLINT_OVERRIDE, CONTAINER).associateBy { it.name }
    }
}
