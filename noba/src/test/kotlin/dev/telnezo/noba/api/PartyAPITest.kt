/*
 * Checks that party members get their names looked up. A party of two random UUIDs is fed through
 * the host, and each UUID's name is served from the local HTTP stub. The test waits up to five
 * seconds for every member to get a name, then checks that an empty party command clears the
 * party.
 */
package dev.telnezo.noba.api

import dev.telnezo.noba.LocalHttp
import dev.telnezo.noba.TestHost
import java.util.UUID
import kotlin.test.assertEquals
import kotlin.test.assertNull
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class PartyAPITest {
    @Test
    fun `party members get their names looked up, leaving the party clears it`() {
        TestHost.start()
        val leader = UUID.randomUUID()
        val member = UUID.randomUUID()
        LocalHttp.serve("/api/player/minecraft/$leader", 200, """{"data":{"player":{"username":"Alex"}}}""")
        LocalHttp.serve("/api/player/minecraft/$member", 200, """{"data":{"player":{"username":"Steve"}}}""")
        HostMain.run("party $leader:leader $member:member")
        val until = System.currentTimeMillis() + 5000
        // The "!= false" keeps waiting while the party is still null or any member is unnamed,
        // because names are filled in asynchronously.
        while(PartyAPI.party?.members?.any { it.name == null } != false && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(setOf("Alex", "Steve"), PartyAPI.party?.members?.mapNotNull { it.name }?.toSet())

        HostMain.run("party")
        assertNull(PartyAPI.party)
    }
}
