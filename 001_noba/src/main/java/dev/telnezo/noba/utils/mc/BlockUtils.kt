/*
 * Reads the block state, or just its block, at a NobaVec position in the client's loaded level.
 */
package dev.telnezo.noba.utils.mc

import dev.telnezo.noba.utils.NobaVec
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState

object BlockUtils {
    fun NobaVec.getBlockStateAt(): BlockState {
        // Throws when no level is loaded.
        return Client.level!!.getBlockState(this.toBlockPos())
    }

    fun NobaVec.getBlockAt(): Block {
        return this.getBlockStateAt().block
    }
}
