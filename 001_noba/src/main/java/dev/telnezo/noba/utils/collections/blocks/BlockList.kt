/*
 * Holds an ordered list of block-matching rules and answers whether a block passes them. Inclusion
 * and exclusion entries are each resolved lazily into a set of concrete blocks, which is then
 * reused for later checks. A block is in the list only when an inclusion covers it and no
 * exclusion does. In a development environment, redundant exact entries are logged when each set
 * is first built.
 */
@file:JvmName("BlockListKt")

package dev.telnezo.noba.utils.collections.blocks

import dev.telnezo.noba.Noba
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.level.block.Block

@Serializable(with = BlockListKSerializer::class)
class BlockList(val entries: List<BlockMatch>) {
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

    /**
     * Example: [#minecraft:logs, !minecraft:oak_log] accepts every block in the logs tag except
     * oak log. With no inclusion entries, nothing matches, whatever the exclusions.
     */
    operator fun contains(block: Block): Boolean {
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

internal fun resolve(matches: List<BlockMatch>): Set<Block> = matches.flatMap(::resolve).toSet()

/**
 * An exclusion resolves to the blocks of its inner match, so both sets hold plain blocks. A tag is
 * resolved by scanning the whole block registry.
 */
private fun resolve(match: BlockMatch): Set<Block> = when(match) {
    is BlockMatch.ExactBlock -> setOf(match.block)
    is BlockMatch.TagMatch -> BuiltInRegistries.BLOCK.filter { it.defaultBlockState().`is`(match.tag) }.toSet()
    is BlockMatch.Exclusion -> resolve(match.match)
}

// Warns about exact block entries that a tag entry in the same list already covers
internal fun logDuplicates(matches: List<BlockMatch>) {
    val tags = matches.filterIsInstance<BlockMatch.TagMatch>()
    val exact = matches.filterIsInstance<BlockMatch.ExactBlock>()

    for(block in exact) {
        for(tag in tags) {
            if(!block.block.defaultBlockState().`is`(tag.tag)) continue
            Noba.LOGGER.warn("Redundant BlockList entry: {} is already covered by tag {}", block, tag)
        }
    }
}
