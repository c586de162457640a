/*
 * Captures the host's sound output while a sound sequence plays over host ticks, keeping each
 * line's text after "pitch ". The first fragment plays at once, nothing plays within two ticks,
 * the second fragment plays on the third tick, and the third fragment plays three ticks later.
 */
package dev.telnezo.noba.utils.sound

import dev.telnezo.noba.TestHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.assertEquals
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class PlayableSoundTest {
    private fun played(action: () -> Unit): List<String> {
        val out = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true))
        try { action() } finally { System.setOut(out) }
        // Keeping just the pitch lets each check compare fragments in play order.
        return buffer.toString().lines().filter { it.startsWith("[sound]") }.map { it.substringAfter("pitch ") }
    }

    @Test
    fun `a sequence plays its first fragment at once and each next one after its delay in ticks`() {
        TestHost.start()
        try {
            HostMain.join("hypixel")
            HostMain.run("spawn player - 0 64 0")
            assertEquals(listOf("1.414"), played { Sounds.successJingle.play() })
            // The second fragment waits three ticks: two give nothing and the next tick plays it.
            assertEquals(emptyList(), played { HostMain.run("tick 2") })
            assertEquals(listOf("1.587"), played { HostMain.run("tick 1") })
            assertEquals(listOf("1.782"), played { HostMain.run("tick 3") })
        } finally {
            HostMain.leave()
        }
    }
}
