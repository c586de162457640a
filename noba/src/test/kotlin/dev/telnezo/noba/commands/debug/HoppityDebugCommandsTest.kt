/*
 * Checks the hoppity debug commands against temporary island data. The hub's repo entry is
 * replaced with two known egg positions, the commands are typed in a fixed order, and their chat
 * lines are compared with colour codes and prefix stripped. The original island data is put back
 * in finally.
 */
package dev.telnezo.noba.commands.debug

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.api.skyblock.events.HoppityAPI
import dev.telnezo.noba.core.island.Island
import dev.telnezo.noba.repo.IRepoReloadable
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.repo.util.Metadata
import dev.telnezo.noba.utils.NobaVec
import kotlin.test.assertEquals
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class HoppityDebugCommandsTest {
    @Test
    fun `changes start from the island's eggs, an egg is added once, waypoints added, saving and tracking refused on a managed repo`() {
        TestHost.start()
        @Suppress("UNCHECKED_CAST")
        val islands = RepoManager.objects.single { it.name == "Island" } as IRepoReloadable<Any?>
        val before = Island.ISLANDS!!
        val eggs = Metadata(mapOf(HoppityAPI.EGGS.key to listOf(NobaVec(1, 70, 1), NobaVec(2, 71, 2))))
        // The hub now has exactly two eggs, and the remaining islands are kept.
        islands.apply(before + ("hub" to before.getValue("hub").copy(metadata = eggs)))
        try {
            HostMain.join("hypixel")
            HostMain.run("location SKYBLOCK hub")
            // Trace: both adds print a message but the list grows only to three eggs, so "remove
            // 3" finds nothing and waypointAll covers 3; a bare remove drops egg #2, the added
            // one; save, stopTracking and startTracking are each refused.
            val lines = listOf("add 4 70 -2", "add 4 70 -2", "remove 3", "waypointAll", "remove", "save", "stopTracking", "startTracking")
                .flatMap { typeForChat("/noba debug hoppity $it") }.map { it.replace(Regex("§."), "").removePrefix("[Noba Debug] ") }
            val managed = "Cannot update egg locations on a managed repo"
            assertEquals(listOf("Added egg at 4, 70, -2", "Added egg at 4, 70, -2", "No egg #3", "Added a waypoint for 3 eggs",
                "Removed egg #2 at NobaVec(x=4.0, y=70.0, z=-2.0)", managed, managed, managed), lines)
        } finally {
            HostMain.leave()
            // The original island map is put back so later tests see the bundled data.
            islands.apply(before)
        }
    }
}
