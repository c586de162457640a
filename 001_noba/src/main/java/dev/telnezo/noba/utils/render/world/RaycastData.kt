/*
 * A serializable pair of block lists, loaded from data/raycast.json through Repo, that
 * shouldIgnore reads to decide whether a block state is skipped. While INSTANCE is null, the empty
 * lists stand in, so only the blocks in FLUIDS are ignored.
 */
package dev.telnezo.noba.utils.render.world

import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.utils.collections.blocks.BlockList
import dev.telnezo.noba.utils.collections.blocks.BlockListKSerializer
import kotlinx.serialization.Serializable
import net.minecraft.class_2246
import net.minecraft.class_2248
import net.minecraft.class_2680

@Serializable
data class RaycastData(
    @Serializable(with = BlockListKSerializer::class)
    val ignoredBlocks: BlockList,
    @Serializable(with = BlockListKSerializer::class)
    val validBlocks: BlockList,
) {
    companion object {
        private val EMPTY = RaycastData(BlockList(listOf()), BlockList(listOf()))

        private val FLUIDS: List<class_2248> = listOf(class_2246.field_10382, class_2246.field_10164)

        val INSTANCE: RaycastData? by Repo.create<RaycastData>("data/raycast.json")

        fun shouldIgnore(block: class_2680): Boolean {
            val data = INSTANCE ?: EMPTY

            // The FLUIDS check runs first, so validBlocks cannot override it, and a FLUIDS block
            // listed in validBlocks is still ignored.
            if (FLUIDS.contains(block.method_26204())) return true
            // Ignored blocks are skipped unless they are explicitly listed as valid
            if (data.ignoredBlocks.contains(block.method_26204())
                && !data.validBlocks.contains(block.method_26204())) return true

            return false
        }
    }
}
