// Stand-in for a block position (plain).
package net.minecraft.core

data class BlockPos(val x: Int, val y: Int, val z: Int)
