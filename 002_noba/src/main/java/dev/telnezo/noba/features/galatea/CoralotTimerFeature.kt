/*
 * Shows a countdown above each axolotl on Galatea while a nearby player stands still. On every
 * server tick, each axolotl gets a Coralot state object stored on the entity, and its tick follows
 * one player in range and counts down while that player does not move. Each world extract copies
 * these states into the frame's render state, and the render pass draws the remaining time as
 * yellow text one block above the axolotl.
 */
package dev.telnezo.noba.features.galatea

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.core.island.Islands
import dev.telnezo.noba.events.hypixel.ServerTickEvent
import dev.telnezo.noba.events.render.WorldExtractEvent
import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.TimeUtils
import dev.telnezo.noba.utils.getVec
import dev.telnezo.noba.utils.mc.EntityUtils
import dev.telnezo.noba.utils.mc.WeakEntityReference
import dev.telnezo.noba.utils.mc.text.toText
import dev.telnezo.noba.utils.render.StateKey
import dev.telnezo.noba.utils.render.getOrPut
import dev.telnezo.noba.utils.render.world.renderText
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import net.minecraft.ChatFormatting
import net.minecraft.world.entity.animal.axolotl.Axolotl
import net.minecraft.world.entity.player.Player

object CoralotTimerFeature {
    private val enabled: Boolean
        get() = NobaConfig.galatea.coralotTimer && Islands.isOnIsland(Islands.GALATEA)

    private val CORALOT = StateKey<Coralot>()
    private val CORALOTS = StateKey<List<Coralot>>()

    /**
     * Counted in ticks; render divides by 20, so 200 is shown as 10 seconds.
     */
    private const val WAIT_TIME = 20 * 10
    private const val DISTANCE = 12.0

    init {
        ServerTickEvent.EVENT.register(::onServerTick)
        WorldExtractEvent.EVENT.register(::updateRenderState)
        WorldRenderEvent.AFTER_ENTITIES.register(::render)
    }

    private fun onServerTick(event: ServerTickEvent) {
        if (!enabled) return

        for (entity in EntityUtils.allEntities.filterIsInstance<Axolotl>()) {
            entity.getOrPut(CORALOT) { Coralot() }.apply {
                position = entity.getVec()
                tick(entity)
            }
        }
    }

    private fun updateRenderState(event: WorldExtractEvent) {
        // Copies are stored so the render pass reads a snapshot that later ticks cannot change.
        event[CORALOTS] = EntityUtils.allEntities.filterIsInstance<Axolotl>()
            .map { it.getOrPut(CORALOT) { Coralot() } }
            .map { it.copy() }
            .toList()
    }

    private fun render(event: WorldRenderEvent) {
        if (!enabled) return

        for (coralot in event[CORALOTS] ?: return) {
            if (coralot.tracking == null) continue
            val time = coralot.alertedFor
            // alertedFor keeps dropping below zero while the player stays still, so non-positive
            // values hide the label.
            if (time <= 0) continue

            val position = coralot.position.add(y = 1.0)
            val text = TimeUtils.toShortString((time / 20.0).toDuration(DurationUnit.SECONDS), units = 2).toText().withStyle(ChatFormatting.YELLOW)
            event.renderText(position, text, scale = 0.25f)
        }
    }

    private data class Coralot(
        var position: NobaVec = NobaVec.ZERO,
        var lastPlayerPosition: NobaVec = NobaVec.ZERO,
        var tracking: WeakEntityReference<Player>? = null,
        var alertedFor: Int = WAIT_TIME,
    ) {
        fun tick(coralot: Axolotl) {
            val position = coralot.getVec()

            val players = EntityUtils.allEntities.filterIsInstance<Player>()
                .filter { it.getVec().distance(position) < DISTANCE }
                .associateBy { it.id }
            // With no player in range the state is left as is, so the countdown pauses rather than
            // resetting.
            if (players.isEmpty()) return

            var tracked = tracking?.get()
            // A lost or out-of-range tracked player is replaced by the first player in range, and
            // lastPlayerPosition is kept, so the switch only resets the count if the new player
            // stands over 0.05 from it.
            if (tracked == null || !players.containsKey(tracked.id)) {
                tracked = players.values.first()
                tracking = WeakEntityReference(tracked)
            }
            val playerPos = tracked.getVec()

            // Moving more than 0.05 restarts at 200. A player standing still for 200 ticks brings
            // the count to 0.
            if (lastPlayerPosition.distance(playerPos) > 0.05) {
                lastPlayerPosition = playerPos
                alertedFor = WAIT_TIME
            } else {
                alertedFor--
            }
        }
    }
}
