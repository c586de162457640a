/*
 * Captures what a single render command prints and keeps the HUD lines that mention Title. A
 * second title under the same id replaces the first, and with its 300 ms duration it is gone after
 * a 400 ms sleep.
 */
package dev.telnezo.noba.utils.render

import dev.telnezo.noba.TestHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.assertEquals
import kotlin.time.Duration.Companion.milliseconds
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class TitleManagerTest {
    private fun hudText(): List<String> {
        val out = System.out
        val buffer = ByteArrayOutputStream()
        // Standard output goes to an auto-flushing buffer and is restored in finally, so a failing
        // render still gives the console back.
        System.setOut(PrintStream(buffer, true))
        try { HostMain.run("render") } finally { System.setOut(out) }
        return buffer.toString().lines().filter { it.startsWith("[render hud]") && "Title" in it }
    }

    @Test
    fun `a title is drawn for its duration, replaced under its id, and gone after`() {
        TestHost.start()
        try {
            HostMain.join("hypixel")
            TitleManager.draw("Old Title", id = "t")
            TitleManager.draw("New Title", duration = 300.milliseconds, id = "t")
            assertEquals(1, hudText().count { "New Title" in it })
            assertEquals(0, hudText().count { "Old Title" in it })
            // 400 ms is 100 ms past the 300 ms duration, so the title has expired by wall clock
            // before the last render.
            Thread.sleep(400)
            assertEquals(emptyList(), hudText())
        } finally {
            HostMain.leave()
        }
    }
}
