/*
 * Tests how host actions drive HypixelAPI and SkyBlockAPI. Location packets set the Hypixel,
 * SkyBlock and island state, and leaving clears it. A profile-ID chat line sets the current
 * profile. Only received ping packets count as server ticks. The tests share the started host and
 * its state.
 */
package dev.telnezo.noba.api

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.core.eventdispatcher.EventListener
import dev.telnezo.noba.events.client.PacketEvent
import dev.telnezo.noba.events.skyblock.IslandChangeEvent
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.events.hypixel.ServerTickEvent
import java.util.UUID
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import net.minecraft.network.protocol.common.ClientboundPingPacket
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class HypixelAPITest {
    @Test
    fun `location packets set Hypixel, SkyBlock and island state, leaving clears it`() {
        TestHost.start()
        // Waits for the first repo load so the island can resolve to its "Hub" display name.
        runBlocking { RepoManager.FIRST_LOAD.join() }
        val islands = mutableListOf<String?>()
        IslandChangeEvent.EVENT.register(EventListener { islands += it.new?.apiName })
        HostMain.join("hypixel")
        assertTrue(HypixelAPI.onHypixel)
        assertFalse(SkyBlockAPI.inSkyBlock())

        HostMain.run("location SKYBLOCK hub")
        assertTrue(SkyBlockAPI.inSkyBlock())
        assertEquals("Hub", SkyBlockAPI.island?.displayName?.string)
        // Sending hub again changes nothing, so the island list below holds hub once.
        HostMain.run("location SKYBLOCK hub")
        HostMain.run("location SKYBLOCK mining_3")
        HostMain.leave()
        assertFalse(HypixelAPI.onHypixel)
        assertNull(HypixelAPI.location)
        assertNull(SkyBlockAPI.island)
        // Leaving fires one final change to a null island.
        assertEquals(listOf("hub", "mining_3", null), islands)

        HostMain.join("hypixel")
        // A non-SkyBlock game type on Hypixel leaves SkyBlock off.
        HostMain.run("location BEDWARS")
        assertFalse(SkyBlockAPI.inSkyBlock())
        HostMain.leave()
        // A different host does not count as Hypixel.
        HostMain.join("example.org")
        assertFalse(HypixelAPI.onHypixel)
        HostMain.leave()
    }

    @Test
    fun `the profile id message sets the current profile`() {
        TestHost.start()
        val profile = UUID.randomUUID()
        HostMain.run("chat §8Profile ID: $profile")
        // A player's chat message containing the same text must not replace the profile, so the
        // first UUID stays.
        HostMain.run("chat §7Alex: Profile ID: ${UUID.randomUUID()}")
        assertEquals(profile, SkyBlockAPI.currentProfile)
    }

    @Test
    fun `only ping packets are server ticks`() {
        var ticks = 0
        ServerTickEvent.EVENT.register(EventListener { ticks++ })
        // A received ping counts as one server tick, but the same packet dispatched as a send does
        // not, so ticks ends at 1.
        PacketEvent.POST_RECEIVE.dispatch(PacketEvent.Receive(ClientboundPingPacket(1)))
        PacketEvent.SEND.dispatch(PacketEvent.Send(ClientboundPingPacket(2)))
        assertEquals(1, ticks)
    }
}
