// Stand-in for the game's block list (the blocks the mod names; others made by id).
package net.minecraft.world.level.block

import net.minecraft.resources.Identifier

object Blocks {
    private val byId = LinkedHashMap<String, Block>()
    private fun block(path: String) = Block(Identifier.withDefaultNamespace(path)).also { byId[path] = it }

    @JvmField val AIR = block("air")
    @JvmField val STONE = block("stone")
    @JvmField val WATER = block("water")
    @JvmField val LAVA = block("lava")
    @JvmField val STRIPPED_SPRUCE_WOOD = block("stripped_spruce_wood")
    @JvmField val AZALEA_LEAVES = block("azalea_leaves")
    @JvmField val MANGROVE_WOOD = block("mangrove_wood")
    @JvmField val MANGROVE_LEAVES = block("mangrove_leaves")

    @JvmField val field_10382 = WATER
    @JvmField val field_10164 = LAVA

    /** The blocks made so far. */
    fun all(): Collection<Block> = byId.values

    /** The block with this id; ids the stand-in does not list get a block of their own. */
    fun byName(path: String): Block = byId[path.removePrefix("minecraft:")] ?: block(path.removePrefix("minecraft:"))
}
