/*
 * Suppresses two client-side effects tied to tree chopping, each gated by its own config toggle
 * and the current island. Block-display entities showing a block from a fixed list are cancelled
 * before rendering on Galatea, while creaking spawn and death sounds are cancelled on Galatea or
 * The Park.
 */
package dev.telnezo.noba.features.galatea

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.GalateaConfig
import dev.telnezo.noba.core.island.Islands
import dev.telnezo.noba.core.island.Islands.Companion.onIsland
import dev.telnezo.noba.events.client.PlaySoundEvent
import dev.telnezo.noba.events.entity.AllowEntityRenderEvent
import net.minecraft.resources.Identifier
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.Display
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks

/**
 * Hides floating blocks and mutes sounds while chopping trees.
 */
object CleanTreeChopping {
    private val CHOPPING_SOUND = SoundEvents.CREAKING_SPAWN.location()
    private val CHOPPED_SOUND = SoundEvents.CREAKING_DEATH.location()

    private val FLOATING_BLOCKS: List<Block> = listOf(
        Blocks.STRIPPED_SPRUCE_WOOD,
        Blocks.AZALEA_LEAVES,
        Blocks.MANGROVE_WOOD,
        Blocks.MANGROVE_LEAVES
    )

    /**
     * A getter rather than a stored value, so toggles changed at runtime apply on the next event.
     */
    private val config: GalateaConfig get() = NobaConfig.galatea

    /**
     * Handlers attach only when this object is first initialized; until then nothing is hidden or
     * muted.
     */
    init {
        AllowEntityRenderEvent.Dispatcher.register(this::onEntityRender)
        PlaySoundEvent.EVENT.register(this::onPlaySound)
    }

    private fun onEntityRender(event: AllowEntityRenderEvent) {
        if (!config.hideFloatingBlocks) return
        if (!Islands.GALATEA.onIsland) return

        val entity = event.entity

        if (entity is Display.BlockDisplay) {
            val block = entity.blockState.block

            if (block in FLOATING_BLOCKS) {
                event.cancel()
            }
        }
    }

    private fun onPlaySound(event: PlaySoundEvent) {
        if (!config.muteTreeChopping) return
        // Muting covers both islands, unlike block hiding, which is Galatea only.
        if (!Islands.GALATEA.onIsland && !Islands.THE_PARK.onIsland) return

        // Matching is by sound ID alone, so these two sounds are cancelled whatever their source.
        if (event.id == CHOPPING_SOUND || event.id == CHOPPED_SOUND) {
            event.cancel()
        }
    }
}
