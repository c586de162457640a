/*
 * Counts down, for each axolotl on Galatea, how long a nearby player has stayed still, and draws
 * the time left above the axolotl. Each server tick updates the state attached to every axolotl
 * from the players in range. At world extraction those states are copied into a list on the render
 * state. Rendering reads only that list, never the live entities.
 */
package dev.telnezo.noba.features.galatea

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.core.island.Islands
import dev.telnezo.noba.core.island.Islands.Companion.onIsland
import dev.telnezo.noba.events.hypixel.ServerTickEvent
import dev.telnezo.noba.events.render.WorldExtractEvent
import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.TimeUtils.toShortString
import dev.telnezo.noba.utils.mc.EntityUtils
import dev.telnezo.noba.utils.mc.LocationUtils.distanceTo
import dev.telnezo.noba.utils.mc.WeakEntityReference
import dev.telnezo.noba.utils.mc.text.toText
import dev.telnezo.noba.utils.render.StateKey
import dev.telnezo.noba.utils.render.getOrPut
import dev.telnezo.noba.utils.render.world.renderText
import dev.telnezo.noba.utils.vec
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.minecraft.ChatFormatting
import net.minecraft.world.entity.animal.axolotl.Axolotl
import net.minecraft.world.entity.player.Player

object CoralotTimerFeature {
    /**
     * Countdown length in server ticks; at 20 ticks per second, 200 displays as 10 seconds.
     */
    private const val WAIT_TIME = 200
    private const val DISTANCE = 12.0

    private val enabled: Boolean
        get() = NobaConfig.galatea.coralotTimer && Islands.GALATEA.onIsland

    private val CORALOT = StateKey<Coralot>()
    private val CORALOTS = StateKey<List<Coralot>>()

    init {
        ServerTickEvent.EVENT.register(::onServerTick)
        WorldExtractEvent.EVENT.register(::updateRenderState)
        WorldRenderEvent.AFTER_ENTITIES.register(::render)
    }

    private fun onServerTick(event: ServerTickEvent) {
        if (!enabled) return

        for (coralot in EntityUtils.allEntities.filterIsInstance<Axolotl>()) {
            // The state is stored on the entity itself, so each axolotl keeps its own countdown
            // across ticks.
            val data = coralot.getOrPut(CORALOT) { Coralot() }
            data.position = coralot.vec
            data.tick(coralot)
        }
    }

    private fun updateRenderState(event: WorldExtractEvent) {
        // The states are copied so the render pass reads a snapshot, not objects the tick handler
        // keeps changing.
        event[CORALOTS] = EntityUtils.allEntities.filterIsInstance<Axolotl>()
            .map { it.getOrPut(CORALOT) { Coralot() }.copy() }
            .toList()
    }

    private fun render(event: WorldRenderEvent) {
        if (!enabled) return
        for (coralot in event[CORALOTS] ?: return) {
            // Nothing is drawn before any player has been tracked or once the count reaches 0.
            if (coralot.tracking != null && coralot.alertedFor > 0) {
                val text = (coralot.alertedFor / 20.0).toDuration(DurationUnit.SECONDS).toShortString(2).toText()
                    .withStyle(ChatFormatting.YELLOW)
                val pos = coralot.position.add(y = 1.0)

                event.renderText(pos, text, scaleMultiplier = 0.25f)
            }
        }
    }


    private data class Coralot(
        var position: NobaVec = NobaVec.ZERO,
        var lastPlayerPosition: NobaVec = NobaVec.ZERO,
        var tracking: WeakEntityReference<Player>? = null,
        var alertedFor: Int = WAIT_TIME,
    ) {
        fun tick(coralot: Axolotl) {
            val position = coralot.vec
            val nearbyPlayers = EntityUtils.allEntities.filterIsInstance<Player>()
                .filter { it.distanceTo(position) < DISTANCE }
                .associateBy { it.id }

            // With no player in range, the countdown neither resets nor decreases.
            if (nearbyPlayers.isEmpty()) {
                return
            }

            // The tracked player is kept while still within range; otherwise the first nearby
            // player becomes the tracked one.
            val player = tracking?.get()?.takeIf { nearbyPlayers.containsKey(it.id) }
                ?: nearbyPlayers.values.first().also { tracking = WeakEntityReference(it) }

            // Any movement of the tracked player restarts the countdown
            val playerPos = player.vec
            // The distance is measured from the position saved at the last reset, not the last
            // tick, so slow drift past 0.05 blocks still restarts the count; otherwise it falls by
            // one, e.g. 200 to 199.
            if (lastPlayerPosition.distance(playerPos) > 0.05) {
                lastPlayerPosition = playerPos
                alertedFor = WAIT_TIME
            } else {
                alertedFor--
            }
        }
    }
}
