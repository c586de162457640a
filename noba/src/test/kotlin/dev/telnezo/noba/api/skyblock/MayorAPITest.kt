/*
 * Checks that the election is fetched once the host reports a SkyBlock location. The fetch is
 * polled for by ticking the host, and the parsed mayor, minister and candidates are then checked.
 * A later 503 reply must fail the update without replacing the stored election.
 */
package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.LocalHttp
import dev.telnezo.noba.TestHost
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class MayorAPITest {
    private val path = "/v2/resources/skyblock/election"

    @Test
    fun `in SkyBlock the election is fetched, an error reply keeps the last one`() {
        TestHost.start()
        LocalHttp.serve(path, 200, """{"success":true,"lastUpdated":1,
            "mayor":{"key":"fishing","name":"Marina","perks":[{"name":"Fishing Festival","description":"Festivals.","minister":true}],
                "minister":{"key":"mining","name":"Cole","perk":{"name":"Mining Fiesta","description":"Fiestas."}}},
            "current":{"year":400,"candidates":[{"key":"pets","name":"Diana","perks":[],"votes":3}]}}""")
        HostMain.join("hypixel")
        HostMain.run("location SKYBLOCK hub")
        val until = System.currentTimeMillis() + 10000
        // The fetch is only triggered from ticks, so the loop ticks and sleeps until an election
        // appears or ten seconds pass.
        while(MayorAPI.election == null && System.currentTimeMillis() < until) HostMain.tick(1).also { Thread.sleep(50) }
        HostMain.leave()

        val election = MayorAPI.election!!
        assertEquals("Marina", election.mayor.name)
        assertEquals("Cole", election.mayor.minister?.name)
        assertEquals(listOf("Diana"), election.current?.candidates?.map { it.name })

        LocalHttp.serve(path, 503, "")
        // A 503 makes updateElection throw an IllegalStateException, and the stored election stays
        // equal to the previous one.
        assertFailsWith<IllegalStateException> { runBlocking { MayorAPI.updateElection() } }
        assertEquals(election, MayorAPI.election)
    }
}
