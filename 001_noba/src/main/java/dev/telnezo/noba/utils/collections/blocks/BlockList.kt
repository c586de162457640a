package dev.telnezo.noba.utils.collections.blocks

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.world.level.block.Block

/**
 * A block is in the list when some non-exclusion entry resolves to it and no exclusion entry does,
 * so entry order doesn't matter.
 */
@Serializable(with = BlockListKSerializer::class)
class BlockList(val entries: List<BlockMatch>) {
    /**
     * Resolved lazily on first lookup, because tag membership needs the block registry and tags to
     * be loaded.
     */
    private val matchingBlocks: Set<Block> by lazy {
        val matches = entries.filterNot { it is BlockMatch.Exclusion }
        if(FabricLoader.getInstance().isDevelopmentEnvironment) logDuplicates(matches)
        resolve(matches)
    }

    private val excludedBlocks: Set<Block> by lazy {
        val matches = entries.filterIsInstance<BlockMatch.Exclusion>()
        if(FabricLoader.getInstance().isDevelopmentEnvironment) logDuplicates(matches.map { it.match })
        resolve(matches)
    }

    operator fun contains(block: Block): Boolean {
        // Exclusions only subtract from matches; an exclusion alone never adds a block.
        if(block !in matchingBlocks) return false
        return block !in excludedBlocks
    }

    override fun toString(): String {
        return "BlockList($entries)"
    }

    companion object {
        val EMPTY = BlockList(emptyList())
    }
}
