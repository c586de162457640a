/*
 * Keeps a list of mineshaft waypoints and draws them each frame. Every island change clears the
 * list. On entering the mineshaft, it places an entrance waypoint at the block under the player
 * and a ladder waypoint offset from it by the way the player faces. The translucent world render
 * pass then draws each waypoint whose toggle is on. Entries added through addWaypoint last until
 * the next island change.
 */
package dev.telnezo.noba.features.mining.glacitemineshaft

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.MiningConfig
import dev.telnezo.noba.core.island.Islands
import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.events.skyblock.IslandChangeEvent
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.Player
import dev.telnezo.noba.utils.render.world.renderText
import dev.telnezo.noba.utils.render.world.renderWaypoint
import dev.telnezo.noba.utils.toNobaVec

import net.minecraft.network.chat.Component

object MineshaftWaypoints {
    private val config: MiningConfig.GlaciteMineshaftConfig
        get() = NobaConfig.mining.glaciteMineshaft

    private val mutableWaypoints = mutableListOf<MineshaftWaypoint>()

    /**
     * A read-only view of the same list, not a copy, so it reflects later adds and the next clear.
     */
    val waypoints: List<MineshaftWaypoint>
        get() = mutableWaypoints

    private fun onIslandChange(event: IslandChangeEvent) {
        // Cleared first, so waypoints from the last island never carry over, even when the new
        // island is not the mineshaft.
        mutableWaypoints.clear()
        if (event.new?.`is`(Islands.MINESHAFT) != true) return

        val playerBlock = Player.blockBelow ?: return

        if (config.entranceWaypoint) {
            addWaypoint(
                playerBlock,
                Component.translatable("noba.mining.mineshaftWaypoints.entrance"),
                NobaColor.BLUE,
                MineshaftWaypointType.ENTRANCE
            )
        }
        if (config.ladderWaypoint) {
            // If the look vector is unavailable, only the ladder is skipped, since the entrance
            // waypoint was already added.
            val facingDirection = Client.player?.lookAngle?.toNobaVec()?.roundTo(0) ?: return

            // 7 blocks ahead, 2 blocks to the side and 15 blocks down from the entrance
            val ladderLocation = playerBlock
                .add(x = 7 * facingDirection.x(), z = 7 * facingDirection.z())
                .add(x = -2 * facingDirection.z(), z = 2 * facingDirection.x())
                .add(y = -15)

            addWaypoint(
                ladderLocation,
                Component.translatable("noba.mining.mineshaftWaypoints.ladder"),
                NobaColor.BLUE,
                MineshaftWaypointType.LADDER
            )
        }
    }

    private fun onWorldRender(ctx: WorldRenderEvent) {
        if (mutableWaypoints.isEmpty()) return

        for (waypoint in mutableWaypoints) {
            // The toggles are read on every frame, so turning one off hides its waypoints without
            // removing them from the list.
            if (!when (waypoint.type) {
                MineshaftWaypointType.ENTRANCE -> config.entranceWaypoint
                MineshaftWaypointType.LADDER -> config.ladderWaypoint
                MineshaftWaypointType.CORPSE -> config.corpseLocator
            }) continue

            ctx.renderWaypoint(waypoint.location, waypoint.color, throughBlocks = true)
            ctx.renderText(
                waypoint.location.center(),
                waypoint.text,
                yOffset = -5f,
                hideThreshold = 5.0,
                throughBlocks = true
            )
        }
    }

    fun addWaypoint(location: NobaVec, text: Component, color: NobaColor, type: MineshaftWaypointType) {
        mutableWaypoints.add(
            MineshaftWaypoint(location, text, color, type)
        )
    }

    init {
        IslandChangeEvent.EVENT.register(MineshaftWaypoints::onIslandChange)

        WorldRenderEvent.TRANSLUCENT.register(MineshaftWaypoints::onWorldRender)
    }
}
