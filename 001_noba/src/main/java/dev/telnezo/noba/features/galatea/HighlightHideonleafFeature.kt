/*
 * On Galatea with the hideonleaf setting on, gathers visible Shulker entities as they tick, drops
 * dead ones each client tick and empties the set on island change. Each world extract stores a
 * snapshot of every tracked shulker's block-rounded position and distance to the player under a
 * state key. The translucent render pass reads that snapshot and draws a filled box in the
 * configured color for each entry within 32 blocks, drawing nothing when no snapshot was stored.
 */
package dev.telnezo.noba.features.galatea

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.HuntingConfig
import dev.telnezo.noba.core.island.Islands
import dev.telnezo.noba.core.island.Islands.Companion.onIsland
import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.events.entity.EntityTickEvent
import dev.telnezo.noba.events.render.WorldExtractEvent
import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.events.skyblock.IslandChangeEvent
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.vec
import dev.telnezo.noba.utils.mc.EntityUtils.canBeSeen
import dev.telnezo.noba.utils.mc.LocationUtils.distanceToPlayer
import dev.telnezo.noba.utils.render.StateKey
import dev.telnezo.noba.utils.render.world.renderFullBox
import net.minecraft.world.entity.monster.Shulker

object HighlightHideonleafFeature {
    private inline val config: HuntingConfig.MobHighlightConfig get() = NobaConfig.hunting.mobHighlight
    private inline val enabled get() = config.hideonleaf && Islands.GALATEA.onIsland

    private val HIDEONLEAF = StateKey<List<State>>()
    /**
     * Shulkers stay here until they die or the island changes, even if they later stop being
     * visible, since visibility is checked only on entry.
     */
    private val hideonleafs = mutableSetOf<Shulker>()

    init {
        TickEvent.EVENT.register(::onTick)
        EntityTickEvent.EVENT.register(::onEntityTick)
        WorldExtractEvent.EVENT.register(::onWorldExtract)
        WorldRenderEvent.TRANSLUCENT.register(::onWorldRender)

        IslandChangeEvent.EVENT.register {
            hideonleafs.clear()
        }
    }

    private fun onTick(event: TickEvent) {
        // Runs even when disabled, so the set never keeps dead entities.
        hideonleafs.removeIf { !it.isAlive }
    }

    private fun onEntityTick(event: EntityTickEvent) {
        if (!enabled) return

        val hideonleaf = event.entity as? Shulker ?: return
        // Already tracked shulkers skip the visibility check.
        if (hideonleaf in hideonleafs) return

        if (!hideonleaf.canBeSeen()) return

        hideonleafs += hideonleaf
    }

    private fun onWorldExtract(event: WorldExtractEvent) {
        if (!enabled) return

        val states = hideonleafs.map {
            val pos = it.vec
            // Distance is measured at extract time, so render works from plain values only.
            State(pos.roundToBlock(), pos.distanceToPlayer())
        }
        event[HIDEONLEAF] = states
    }

    private fun onWorldRender(event: WorldRenderEvent) {
        event[HIDEONLEAF]?.forEach { (location, distance) ->
            if (distance > 32) return@forEach

            event.renderFullBox(location, config.hideonleafColor)
        }
    }

    private data class State(val location: NobaVec, val distance: Double)
}
