// Stand-in for the game's built-in registries and their keys (blocks: those of the Blocks stand-in; items).
package net.minecraft.core.registries

import net.minecraft.core.DefaultedRegistry
import net.minecraft.core.Registry
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks

object BuiltInRegistries {
    /** Blocks by id; an id the stand-in does not list gets a block of its own, as Blocks.byName does. */
    @JvmField
    val BLOCK: DefaultedRegistry<Block> = object : DefaultedRegistry<Block> {
        override fun getKey(value: Block) = value.id
        // An unknown id makes a new block here. Minecraft gives its default, air.
        override fun getValue(id: Identifier) = Blocks.byName(id.toString())
        override fun iterator() = Blocks.all().iterator()
    }

    /** Items by id; any id gives an item, as Items.byId does. */
    @JvmField
    val ITEM: DefaultedRegistry<Item> = object : DefaultedRegistry<Item> {
        override fun getKey(value: Item) = Identifier.parse(value.toString())
        override fun getValue(id: Identifier) = Items.byId(id.toString())
        override fun iterator() = emptyList<Item>().iterator()
    }

    // intermediary names
    val field_41178 get() = ITEM
}

object Registries {
    @JvmField
    val BLOCK: ResourceKey<Registry<Block>> = ResourceKey(Identifier.withDefaultNamespace("block"))
}
