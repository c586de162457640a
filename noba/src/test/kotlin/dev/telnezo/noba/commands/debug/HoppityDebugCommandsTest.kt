package dev.telnezo.noba.commands.debug

import dev.telnezo.noba.TestHost
import kotlin.test.assertEquals
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class HoppityDebugCommandsTest {
    @Test
    fun `eggs added once, a missing one not removed, waypoints added, tracking refused on a managed repo`() {
        TestHost.start()
        HostMain.join("hypixel")
        val lines = listOf("add 4 70 -2", "add 4 70 -2", "remove 3", "waypointAll", "remove", "startTracking")
            .flatMap { typeForChat("/noba debug hoppity $it") }.map { it.replace(Regex("§."), "").removePrefix("[Noba Debug] ") }
        HostMain.leave()
        assertEquals(listOf("Added egg at 4, 70, -2", "Added egg at 4, 70, -2", "No egg #3", "Added a waypoint for 1 eggs",
            "Removed egg #0 at NobaVec(x=4.0, y=70.0, z=-2.0)", "Cannot update egg locations on a managed repo"), lines)
    }
}
