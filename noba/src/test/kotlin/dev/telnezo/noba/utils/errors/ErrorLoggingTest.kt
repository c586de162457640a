/*
 * Logs the same error twice, the first time with extra info, then ticks the host once before
 * reading the chat. A single chat line must result, with clickable text that starts with the
 * message and exception and a hover text on its last part. Running the click's action must copy a
 * report holding the message, the extra info, the exception and its cause.
 */
package dev.telnezo.noba.utils.errors

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.utils.mc.chat.ClickActions
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.ChatComponent
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.network.chat.ClickEvent
import net.minecraft.network.chat.HoverEvent
import stubs.host.HostMain

class ErrorLoggingTest {
    @Test
    fun `a logged error shows once as a chat line whose click copies the report`() {
        TestHost.start()
        val client = Minecraft.getInstance()
        client.level = ClientLevel()
        val error = IllegalArgumentException("bad input", IllegalStateException("root cause"))
        ErrorLogging.log("Failed to parse", error, ErrorLogOption.ExtraInfo("item" to "ASPECT_OF_THE_END"))
        ErrorLogging.log("Failed to parse", error)
        HostMain.tick(1)

        val lines = client.gui.chat.messages.filter { "Failed to parse" in it.string }
        // The second call, with the same message and error, must add no further line.
        assertEquals(1, lines.size)
        val (text, click) = ChatComponent.clickEvents(lines.single()).single()
        assertTrue(text.startsWith("Failed to parse: java.lang.IllegalArgumentException: bad input"))
        assertTrue(lines.single().siblings.last().style.hoverEvent is HoverEvent.ShowText)

        val command = (click as ClickEvent.RunCommand).command
        // The click runs a command; removing its internal prefix leaves the action id, which
        // ClickActions runs directly, and that puts the report on the clipboard.
        ClickActions.runClickAction(command.removePrefix("/nobainternal action "))
        val report = client.keyboardHandler.clipboard
        assertTrue(report.startsWith("Failed to parse\nitem: ASPECT_OF_THE_END\njava.lang.IllegalArgumentException: bad input"))
        assertTrue("Caused by: java.lang.IllegalStateException: root cause" in report)
    }
}
