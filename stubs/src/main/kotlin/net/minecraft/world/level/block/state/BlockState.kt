// Stand-in for a block state (plain): its block, and tag membership through the block.
package net.minecraft.world.level.block.state

import net.minecraft.tags.TagKey
import net.minecraft.world.level.block.Block

class BlockState(private val blockType: Block) {
    val block: Block get() = blockType
    fun `is`(tag: TagKey<Block>): Boolean = tag in blockType.tags

    fun method_26204() = block
    fun method_26164(tag: TagKey<Block>) = `is`(tag)
}
