/*
 * A still player stands two blocks from an axolotl on foraging_2, and server ticks are sent
 * through ServerTickEvent. The timer label is read from the world render output.
 */
package dev.telnezo.noba.features.galatea

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.hypixel.ServerTickEvent
import kotlin.test.assertEquals
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class CoralotTimerFeatureTest {
    private fun rendered() = TestHost.output("render").filter { it.startsWith("[render world] text") }

    @Test
    fun `an axolotl near a still player counts down on server ticks and restarts when the player moves`() {
        TestHost.start()
        NobaConfig.galatea.coralotTimer = true
        try {
            HostMain.join("hypixel")
            listOf("location SKYBLOCK foraging_2", "spawn player - 0 64 0", "spawn axolotl - 2 64 2").forEach(HostMain::run)
            repeat(101) { ServerTickEvent.EVENT.dispatch(ServerTickEvent()) }
            // After 101 ticks, the label one block above the axolotl reads 5.00s.
            assertEquals(listOf("[render world] text \"5.00s\" at (2.0, 65.0, 2.0) #FFFFFFFF"), rendered())

            HostMain.run("move player 1 64 0")
            ServerTickEvent.EVENT.dispatch(ServerTickEvent())
            // One tick after the player moves, the label is back at 10.00s, so moving restarts the
            // countdown.
            assertEquals(listOf("[render world] text \"10.00s\" at (2.0, 65.0, 2.0) #FFFFFFFF"), rendered())
        } finally {
            NobaConfig.galatea.coralotTimer = false
            HostMain.leave()
        }
    }
}
