/*
 * Lets an AABB, or the float copy from toFloats, be destructured into six values in the order
 * minX, minY, minZ, maxX, maxY, maxZ.
 */
package dev.telnezo.noba.utils.math.aabb

import net.minecraft.world.phys.AABB

fun AABB.toFloats(): FloatArray = floatArrayOf(
    minX.toFloat(), minY.toFloat(), minZ.toFloat(),
    maxX.toFloat(), maxY.toFloat(), maxZ.toFloat(),
)

/**
 * Indices 0 to 5 follow the toFloats layout; destructuring more entries than the array holds
 * throws ArrayIndexOutOfBoundsException.
 */
operator fun FloatArray.component1(): Float = this[0]
operator fun FloatArray.component2(): Float = this[1]
operator fun FloatArray.component3(): Float = this[2]
operator fun FloatArray.component4(): Float = this[3]
operator fun FloatArray.component5(): Float = this[4]
operator fun FloatArray.component6(): Float = this[5]

operator fun AABB.component1(): Double = minX
operator fun AABB.component2(): Double = minY
operator fun AABB.component3(): Double = minZ
operator fun AABB.component4(): Double = maxX
operator fun AABB.component5(): Double = maxY
operator fun AABB.component6(): Double = maxZ
