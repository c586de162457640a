/*
 * Holds a world position as three doubles and converts it to and from Minecraft's Vec3, BlockPos
 * and AABB; every arithmetic or rounding method returns a new vector. The entity extensions read
 * the entity's coordinates at call time, and distanceSq can measure from them in place of the
 * given point when there is a player.
 */
package dev.telnezo.noba.utils

import dev.telnezo.noba.utils.mc.Client
import kotlinx.serialization.Serializable
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec3

/**
 * A position in the world.
 */
@Serializable
data class NobaVec(val x: Double, val y: Double, val z: Double) {
    constructor(x: Number, y: Number, z: Number) : this(x.toDouble(), y.toDouble(), z.toDouble())

    fun x() = x
    fun y() = y
    fun z() = z

    /**
     * Named arguments pick the overload by type, e.g. add(y = 1) on (0.5, 64.0, 0.5) gives (0.5,
     * 65.0, 0.5).
     */
    fun add(x: Double = 0.0, y: Double = 0.0, z: Double = 0.0) = NobaVec(this.x + x, this.y + y, this.z + z)
    fun add(x: Int = 0, y: Int = 0, z: Int = 0) = add(x.toDouble(), y.toDouble(), z.toDouble())
    fun add(x: Float = 0f, y: Float = 0f, z: Float = 0f) = add(x.toDouble(), y.toDouble(), z.toDouble())

    fun distanceSq(other: NobaVec): Double = (x - other.x).pow(2) + (y - other.y).pow(2) + (z - other.z).pow(2)

    /** With [usePlayerPos], the distance is measured from the player where there is one, else from [other]. */
    fun distanceSq(other: NobaVec, usePlayerPos: Boolean): Double =
        distanceSq(if(usePlayerPos) Client.player?.vec ?: other else other)

    fun distance(other: NobaVec): Double = sqrt(distanceSq(other))

    /** The centre of the block at this position. */
    fun center() = NobaVec(floor(x) + 0.5, floor(y) + 0.5, floor(z) + 0.5)
    /**
     * floor rounds toward negative infinity, so -0.5 becomes -1.0, not 0; center and toBlockPos
     * floor the same way.
     */
    fun roundToBlock() = NobaVec(floor(x), floor(y), floor(z))

    /** Each coordinate rounded to [decimals] places. */
    fun roundTo(decimals: Int): NobaVec {
        val factor = 10.0.pow(decimals)
        // kotlin.math.round sends halves to the even neighbour: with 0 decimals 2.5 gives 2.0 and
        // 3.5 gives 4.0.
        return NobaVec(round(x * factor) / factor, round(y * factor) / factor, round(z * factor) / factor)
    }

    fun toFloatArray() = floatArrayOf(x.toFloat(), y.toFloat(), z.toFloat())
    fun toVec3d() = Vec3(x, y, z)
    fun toBlockPos() = BlockPos(floor(x).toInt(), floor(y).toInt(), floor(z).toInt())

    /** The block-sized box at this position. */
    fun toBox() = AABB(x, y, z, x + 1, y + 1, z + 1)

    companion object {
        val ZERO = NobaVec(0.0, 0.0, 0.0)

        /** The box spanning both corners. */
        fun Pair<NobaVec, NobaVec>.toBox() = AABB(
            minOf(first.x, second.x), minOf(first.y, second.y), minOf(first.z, second.z),
            maxOf(first.x, second.x), maxOf(first.y, second.y), maxOf(first.z, second.z),
        )
    }
}

fun Vec3.toNobaVec() = NobaVec(x, y, z)
/**
 * Uses the block's integer corner, not its centre; call center() for the middle.
 */
fun BlockPos.toNobaVec() = NobaVec(x, y, z)


/**
 * The JVM name keeps this getter apart from getVec below, which would otherwise clash with it.
 */
val Entity.vec: NobaVec
    @JvmName("entityVec") get() = NobaVec(x, y, z)

fun Entity.getVec(): NobaVec = vec
