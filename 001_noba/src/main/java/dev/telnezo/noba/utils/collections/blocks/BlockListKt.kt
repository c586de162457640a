@file:JvmName("BlockListKt")

package dev.telnezo.noba.utils.collections.blocks

import dev.telnezo.noba.Noba
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.level.block.Block

internal fun resolve(matches: List<BlockMatch>): Set<Block> = matches.flatMap(::resolve).toSet()

/**
 * A tag resolves by scanning every registered block's default state, so state-dependent tag
 * membership isn't seen here.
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
