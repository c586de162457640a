// Stand-in for a block state (plain): its block, and tag membership through the block.
package net.minecraft.world.level.block.state

import net.minecraft.tags.TagKey
import net.minecraft.world.level.block.Block

class BlockState(private val block: Block) {
    fun getBlock(): Block = block
    fun `is`(tag: TagKey<Block>): Boolean = tag in block.tags

    fun method_26204() = getBlock()
    fun method_26164(tag: TagKey<Block>) = `is`(tag)
}
