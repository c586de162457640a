// Stand-in for a Minecraft world (plain: its clock, its blocks, a ray cast through them).
package net.minecraft.world.level

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.sign
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3

open class Level : BlockGetter {
    var overworldClockTime: Long = 0L

    /**
     * Every position is air in this stub, unlike the game's level, which reads its loaded chunks.
     */
    override fun getBlockState(pos: BlockPos): BlockState = Blocks.AIR.defaultBlockState()

    /** Walks the blocks the ray crosses, in order; the first whose shape (as the context gives it) is not empty is hit. */
    fun clip(context: net.minecraft.class_3959): BlockHitResult {
        val from = doubleArrayOf(context.from.x, context.from.y, context.from.z)
        val delta = doubleArrayOf(context.to.x - from[0], context.to.y - from[1], context.to.z - from[2])
        val cell = IntArray(3) { floor(from[it]).toInt() }
        val step = IntArray(3) { sign(delta[it]).toInt() }
        val tDelta = DoubleArray(3) { if(delta[it] == 0.0) Double.POSITIVE_INFINITY else abs(1 / delta[it]) }
        val tMax = DoubleArray(3) { if(step[it] > 0) (cell[it] + 1 - from[it]) * tDelta[it] else if(step[it] < 0) (from[it] - cell[it]) * tDelta[it] else Double.POSITIVE_INFINITY }
        var t = 0.0
        var face = Direction.UP
        while(t <= 1.0) {
            val pos = BlockPos(cell[0], cell[1], cell[2])
            // The hit point is where the ray enters the block's cell, and fluids are never tested;
            // the game clips against the shape itself and against fluids when the context asks.
            if(!context.method_17748(getBlockState(pos), this, pos).isEmpty)
                return BlockHitResult(Vec3(from[0] + delta[0] * t, from[1] + delta[1] * t, from[2] + delta[2] * t), face, pos)
            val axis = (0..2).minBy { tMax[it] }
            t = tMax[axis]
            tMax[axis] += tDelta[axis]
            cell[axis] += step[axis]
            face = when(axis) {
                0 -> if(step[0] > 0) Direction.WEST else Direction.EAST
                1 -> if(step[1] > 0) Direction.DOWN else Direction.UP
                else -> if(step[2] > 0) Direction.NORTH else Direction.SOUTH
            }
        }
        return BlockHitResult.miss(context.to, face, BlockPos(floor(context.to.x).toInt(), floor(context.to.y).toInt(), floor(context.to.z).toInt()))
    }

    // intermediary names
    fun method_17742(context: net.minecraft.class_3959) = clip(context)
}
