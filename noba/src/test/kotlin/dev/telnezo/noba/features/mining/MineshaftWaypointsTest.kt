/*
 * Checks that entering the Glacite mineshaft places an entrance waypoint and a ladder waypoint,
 * and that the world render output draws the ladder label only while its option is on. Both
 * options are reset and the host leaves in the finally block, even if an assertion fails.
 */
package dev.telnezo.noba.features.mining

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.features.mining.glacitemineshaft.MineshaftWaypoints
import dev.telnezo.noba.utils.NobaVec
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class MineshaftWaypointsTest {
    /**
     * Keeps only the world-render lines from the host's "render" output channel.
     */
    private fun rendered() = TestHost.output("render").filter { it.startsWith("[render world]") }

    @Test
    fun `entering the mineshaft marks the entrance below the player and the ladder ahead, drawn while their option is on`() {
        TestHost.start()
        val config = NobaConfig.mining.glaciteMineshaft
        config.entranceWaypoint = true
        config.ladderWaypoint = true
        try {
            HostMain.join("hypixel")
            // The player spawns and faces +x before the location is set, so the waypoints are
            // computed from that position; the entrance at (0, 63, 0) is the block under the
            // player.
            listOf("tick 1", "spawn player - 0.5 64 0.5 look=1,0,0", "location SKYBLOCK mineshaft").forEach(HostMain::run)
            assertEquals(listOf(NobaVec(0, 63, 0), NobaVec(7, 48, 2)), MineshaftWaypoints.waypoints.map { it.location })
            // The label is drawn at the block's centre, so block (7, 48, 2) becomes (7.5, 48.5,
            // 2.5).
            assertTrue(rendered().any { it.contains("\"Ladder\" at (7.5, 48.5, 2.5)") })

            config.ladderWaypoint = false
            assertTrue(rendered().none { it.contains("ladder") })
        } finally {
            config.entranceWaypoint = false
            config.ladderWaypoint = false
            HostMain.leave()
        }
    }
}
