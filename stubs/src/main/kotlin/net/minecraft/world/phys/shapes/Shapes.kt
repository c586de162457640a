// Stand-ins for block collision shapes (plain: a shape is empty or the full block).
package net.minecraft.world.phys.shapes

class VoxelShape(val isEmpty: Boolean) {
    // intermediary names
    fun method_1110() = isEmpty
}

object Shapes {
    private val EMPTY = VoxelShape(true)
    private val BLOCK = VoxelShape(false)

    @JvmStatic fun empty() = EMPTY
    @JvmStatic fun block() = BLOCK

    // intermediary names
    @JvmStatic fun method_1073() = empty()
    @JvmStatic fun method_1077() = block()
}
