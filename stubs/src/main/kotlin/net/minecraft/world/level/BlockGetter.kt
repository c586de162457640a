// Stand-ins for what holds blocks, and the context of a ray cast through them.
package net.minecraft.world.level

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.Vec3

interface BlockGetter {
    fun getBlockState(pos: BlockPos): BlockState
}

/** A ray from [from] to [to]; its shape hooks (under their intermediary names, which the mod overrides) are in class_3959. */
open class ClipContext(from: Vec3, to: Vec3, block: Block, fluid: Fluid, entity: Entity?) :
    net.minecraft.class_3959(from, to, block, fluid, entity) {
    enum class Block {
        COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING;

        companion object {
            // intermediary names
            @JvmField val field_17559 = OUTLINE
        }
    }

    enum class Fluid {
        NONE, SOURCE_ONLY, ANY, WATER;

        companion object {
            // intermediary names
            @JvmField val field_1347 = ANY
        }
    }
}
