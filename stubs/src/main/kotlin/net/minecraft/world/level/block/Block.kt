// Stand-in for a Minecraft block type (plain): its id and the block tags it is in; one state, its default.
package net.minecraft.world.level.block

import net.minecraft.resources.Identifier
import net.minecraft.tags.TagKey
import net.minecraft.world.level.block.state.BlockState

open class Block(val id: Identifier, val tags: Set<TagKey<Block>> = emptySet()) {
    private val defaultState = BlockState(this)

    fun defaultBlockState(): BlockState = defaultState
    fun method_9564() = defaultBlockState()

    override fun toString() = "Block{$id}"
}
