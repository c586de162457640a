// Stand-ins for Minecraft's vectors and boxes (plain maths): Vec3, AABB.
package net.minecraft.world.phys

open class Vec3(@JvmField val x: Double, @JvmField val y: Double, @JvmField val z: Double) {
    fun x() = x
    fun y() = y
    fun z() = z
    fun add(x: Double, y: Double, z: Double) = Vec3(this.x + x, this.y + y, this.z + z)
    fun distanceTo(other: Vec3) = Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z))
    override fun toString() = "($x, $y, $z)"

    // intermediary names
    fun method_1031(x: Double, y: Double, z: Double) = add(x, y, z)
    val field_1352 get() = x
    val field_1351 get() = y
    val field_1350 get() = z

    companion object {
        @JvmField val ZERO = Vec3(0.0, 0.0, 0.0)
    }
}

/**
 * Bounds stay as given here, unlike the game's AABB constructor, which orders each min/max pair.
 */
class AABB(
    @JvmField val minX: Double, @JvmField val minY: Double, @JvmField val minZ: Double,
    @JvmField val maxX: Double, @JvmField val maxY: Double, @JvmField val maxZ: Double,
) {
    fun inflate(amount: Double) = AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount)
    fun setMaxY(maxY: Double) = AABB(minX, minY, minZ, maxX, maxY, maxZ)
    fun getCenter() = Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2)

    // intermediary names
    fun method_1014(amount: Double) = inflate(amount)
}

/** What a ray hit (or where it ended, missing). */
abstract class HitResult(val location: Vec3) {
    enum class Type { MISS, BLOCK, ENTITY }
    abstract val type: Type
}

/** Where a ray hit a block: the point, the face and the block; or where it ended, missing. */
class BlockHitResult(location: Vec3, val direction: net.minecraft.core.Direction, val blockPos: net.minecraft.core.BlockPos, private val miss: Boolean = false) : HitResult(location) {
    override val type get() = if(miss) Type.MISS else Type.BLOCK

    companion object {
        @JvmStatic fun miss(location: Vec3, direction: net.minecraft.core.Direction, pos: net.minecraft.core.BlockPos) = BlockHitResult(location, direction, pos, true)
    }
}
