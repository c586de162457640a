package dev.telnezo.noba.api

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.core.eventdispatcher.EventListener
import dev.telnezo.noba.events.client.PacketEvent
import dev.telnezo.noba.events.hypixel.ServerTickEvent
import java.util.UUID
import kotlin.jvm.optionals.getOrNull
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import net.minecraft.network.protocol.common.ClientboundPingPacket
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class HypixelAPITest {
    @Test
    fun `location packets set Hypixel and SkyBlock state, leaving clears it`() {
        TestHost.start()
        HostMain.join("hypixel")
        assertTrue(HypixelAPI.onHypixel)
        assertFalse(SkyBlockAPI.inSkyBlock())

        HostMain.run("location SKYBLOCK hub")
        assertTrue(SkyBlockAPI.inSkyBlock())
        assertEquals("hub", HypixelAPI.location?.mode?.getOrNull())

        HostMain.run("location BEDWARS")
        assertFalse(SkyBlockAPI.inSkyBlock())

        HostMain.leave()
        assertFalse(HypixelAPI.onHypixel)
        assertNull(HypixelAPI.location)

        HostMain.join("example.org")
        assertFalse(HypixelAPI.onHypixel)
        HostMain.leave()
    }

    @Test
    fun `the profile id message sets the current profile`() {
        TestHost.start()
        val profile = UUID.randomUUID()
        HostMain.run("chat §8Profile ID: $profile")
        HostMain.run("chat §7Alex: Profile ID: ${UUID.randomUUID()}")
        assertEquals(profile, SkyBlockAPI.currentProfile)
    }

    @Test
    fun `only ping packets are server ticks`() {
        var ticks = 0
        ServerTickEvent.EVENT.register(EventListener { ticks++ })
        PacketEvent.POST_RECEIVE.dispatch(PacketEvent.Receive(ClientboundPingPacket(1)))
        PacketEvent.SEND.dispatch(PacketEvent.Send(ClientboundPingPacket(2)))
        assertEquals(1, ticks)
    }
}
