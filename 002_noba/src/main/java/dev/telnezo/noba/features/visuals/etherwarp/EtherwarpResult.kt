/*
 * Builds the highlight description for an etherwarp destination block: its position, highlight
 * color, outline box and an optional failure reason. Callers use the companion's `at` overloads.
 * These read the block state from the client's current level, pick the color from the overlay
 * config, and pass the box calculation to `getShape`. Every config read goes through a getter, so
 * a settings change applies to the next result that is built.
 */
package dev.telnezo.noba.features.visuals.etherwarp

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.UIAndVisualsConfig
import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.NobaVec.Companion.plus
import dev.telnezo.noba.utils.toNobaVec
import dev.telnezo.noba.utils.mc.Client
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.shapes.Shapes
import net.minecraft.world.phys.shapes.VoxelShape

/**
 * @property target Target position of where etherwarp will teleport a player to
 * @property color Highlight color
 * @property shape Hitbox/shape to highlight
 * @property failureReason Etherwarp failure reason, if etherwarp will fail
 */
data class EtherwarpResult(
    val target: NobaVec,
    val color: NobaColor,
    val shape: AABB,
    val failureReason: FailureReason? = null,
) {
    enum class FailureReason : NameableEnum {
        TOO_FAR,
        NOT_SOLID,
        NO_AIR_ABOVE,
        INTERACTABLE;

        /**
         * The translation key comes from the lowercased constant name, so NO_AIR_ABOVE gives
         * "noba.etherwarp.failure.no_air_above".
         */
        override val displayName: Component
            get() =
                Component.translatable("noba.etherwarp.failure.${this.name.lowercase()}")
    }

    companion object {
        /**
         * This is a getter, not a stored value, so each access reads the live overlay config.
         */
        private val config: UIAndVisualsConfig.EtherwarpOverlayConfig get() = NobaConfig.uiAndVisuals.etherwarpOverlay

        /**
         * Only the hit block's position is used; the hit face and the exact hit location are
         * dropped.
         */
        fun at(pos: BlockHitResult, failureReason: FailureReason? = null): EtherwarpResult {
            return at(pos.blockPos, failureReason)
        }

        fun at(pos: BlockPos, failureReason: FailureReason? = null): EtherwarpResult {
            // Any non-null reason selects the fail color, whichever reason it is.
            val color = if (failureReason == null) config.highlightColor else config.failHighlightColor
            // Throws IllegalStateException if no level is loaded, so callers must only ask while
            // in a world.
            val level = checkNotNull(Client.level)
            val block = level.getBlockState(pos)
            return EtherwarpResult(
                pos.toNobaVec(),
                color,
                getShape(pos, block, level),
                failureReason
            )
        }

        private fun getShape(position: BlockPos, block: BlockState, level: Level): AABB {
            // With the full-block option on, the block's real shape is ignored, even for slabs or
            // empty blocks.
            if (config.highlightFullBlock) return position.toNobaVec().toBox()

            // Empty shapes fall back to a full block outline
            val blockOutlineShape = (block.getShape(level, position).takeUnless(VoxelShape::isEmpty) ?: Shapes.block()).bounds()
            // VoxelShape bounds are block-local, running 0 to 1, so they are combined with a box
            // at the block's position to place them in the world.
            return position.toNobaVec().toEmptyBox() + blockOutlineShape
        }
    }
}
