/*
 * Starts the mod through the test host and checks that it runs. It checks that the single client
 * entrypoint is a ClientModInitializer. After 40 host ticks, begin and end tick events each fired
 * 40 times with consecutive tick numbers, and at least one second event fired.
 */
package dev.telnezo.noba

import dev.telnezo.noba.core.eventdispatcher.EventListener
import dev.telnezo.noba.events.client.ticks.BeginTickEvent
import dev.telnezo.noba.events.client.ticks.SecondPassedEvent
import dev.telnezo.noba.events.client.ticks.TickEvent
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.fabricmc.api.ClientModInitializer
import stubs.host.HostMain

class StartTest {
    @Test
    fun `host creates Noba from fabric mod json and ticks run through the tick events`() {
        TestHost.start()
        assertTrue(HostMain.entrypoints("client").single() is ClientModInitializer)

        val begin = mutableListOf<Int>()
        val end = mutableListOf<Int>()
        var seconds = 0
        BeginTickEvent.EVENT.register(EventListener { begin += it.tick })
        TickEvent.EVENT.register(EventListener { end += it.tick })
        SecondPassedEvent.EVENT.register(EventListener { seconds++ })
        HostMain.tick(40)

        assertEquals(40, begin.size)
        // Tick numbers start wherever earlier ticks left off, so only consecutiveness from the
        // first one is checked.
        assertEquals((begin.first()..begin.first() + 39).toList(), begin)
        assertEquals(40, end.size)
        // Only at least one is required, since the count depends on where the 40 ticks fall.
        assertTrue(seconds >= 1)
    }
}
