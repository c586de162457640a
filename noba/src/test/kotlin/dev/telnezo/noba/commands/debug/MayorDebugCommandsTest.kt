/*
 * Checks the mayor debug command output. The bundled repo is reloaded first so the list of mayors
 * and perks does not depend on earlier tests. A known election is then served and fetched, and
 * both the summary lines and the per-mayor perk lines are compared.
 */
package dev.telnezo.noba.commands.debug

import dev.telnezo.noba.LocalHttp
import dev.telnezo.noba.TestHost
import dev.telnezo.noba.api.skyblock.MayorAPI
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import dev.telnezo.noba.repo.reloadRepoObjects
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class MayorDebugCommandsTest {
    @Test
    fun `the elected mayor and minister with their perks, every mayor's perks marked by who holds them`() {
        TestHost.start()
        // The bundled repo's mayors and perks, whatever another test loaded.
        val reload = Coroutines.coroutineScope.launch { reloadRepoObjects() }
        // The reload runs on the coroutine scope, so the host is ticked up to 500 times until it
        // completes.
        repeat(500) { if(!reload.isCompleted) HostMain.tick(1).also { Thread.sleep(5) } }
        LocalHttp.serve("/v2/resources/skyblock/election", 200, """{"mayor":{"key":"fishing","name":"Marina",
            "perks":[{"name":"Fishing Festival","description":"Festivals."}],
            "minister":{"key":"mining","name":"Cole","perk":{"name":"Mining Fiesta","description":"Fiestas.","minister":true}}}}""")
        // The election here has Marina's perk and Cole's minister perk, so both appear as active
        // perks.
        runBlocking { MayorAPI.updateElection() }

        assertEquals(listOf("Current Mayor: Marina", "Current Minister: Cole", "Active perks: Fishing Festival, Mining Fiesta"),
            typeForChat("/noba debug mayor").map { it.replace(Regex("§."), "") })

        val perks = typeForChat("/noba debug mayor listAllPerks")
        // The perk listing gives twelve lines for the bundled repo's data.
        assertEquals(12, perks.size)
        // The mayor's own perk green, the one not elected grey; the minister's perk green on Cole's line.
        assertTrue(perks.any { it.endsWith("§bMarina§8 (2): §aFishing Festival§r, §7Luck of the Sea 2.0") }, perks.toString())
        assertTrue(perks.any { it.endsWith("§bCole§8 (1): §aMining Fiesta") }, perks.toString())
        // A mayor holding none of its perks still gets a line, with a count of 0 and nothing after
        // the colon.
        assertTrue(perks.any { it.endsWith("§bDiana§8 (0): ") }, perks.toString())
    }
}
