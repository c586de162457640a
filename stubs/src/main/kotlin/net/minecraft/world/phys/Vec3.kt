// Stand-ins for Minecraft's vectors and boxes (plain maths): Vec3, AABB.
package net.minecraft.world.phys

open class Vec3(@JvmField val x: Double, @JvmField val y: Double, @JvmField val z: Double) {
    fun x() = x
    fun y() = y
    fun z() = z
    fun distanceTo(other: Vec3) = Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z))
    override fun toString() = "($x, $y, $z)"

    companion object {
        @JvmField val ZERO = Vec3(0.0, 0.0, 0.0)
    }
}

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

/** Where a ray hit a block: the point, the face and the block. */
class BlockHitResult(val location: Vec3, val direction: net.minecraft.core.Direction, val blockPos: net.minecraft.core.BlockPos)
