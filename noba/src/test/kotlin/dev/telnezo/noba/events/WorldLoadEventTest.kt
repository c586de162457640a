/*
 * Joining a level should fire a world load event each time, and a WorldLoadCooldown marked after
 * one join should stay on until the next join clears it. The counter and the cooldown are local to
 * the test, so the order of join, mark, leave and join decides what each assertion sees.
 */
package dev.telnezo.noba.events

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.core.eventdispatcher.EventListener
import dev.telnezo.noba.events.world.WorldLoadEvent
import dev.telnezo.noba.utils.cooldown.WorldLoadCooldown
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class WorldLoadEventTest {
    @Test
    fun `each joined level is a world load, and a world load cooldown holds until the next one`() {
        TestHost.start()
        var loads = 0
        WorldLoadEvent.EVENT.register(EventListener { loads++ })
        val cooldown = WorldLoadCooldown()
        HostMain.join("hypixel")
        assertFalse(cooldown.isOnCooldown())
        cooldown.mark()
        assertTrue(cooldown.isOnCooldown())
        HostMain.leave()
        HostMain.join("hypixel")
        // The second join alone ends the cooldown, and the counter shows two world loads.
        assertFalse(cooldown.isOnCooldown())
        assertEquals(2, loads)
        HostMain.leave()
    }
}
