/*
 * These tests feed legacy-formatted lines through ChatMessageAddedEvent, the way the chat HUD
 * reports them, and record each group that ChatMessageGroupReceived delivers as plain strings. The
 * first batch should give one group with both dividers kept and the trailing line left out. The
 * second batch opens a group, lets 60 ticks pass, then sends a fresh framed group, and only that
 * group should arrive.
 */
package dev.telnezo.noba.events.chat

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.core.eventdispatcher.EventListener
import dev.telnezo.noba.events.chat.receive.ChatMessageAddedEvent
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.chat.Message
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import net.minecraft.client.multiplayer.chat.GuiMessage
import stubs.host.HostMain

class ChatGroupTest {
    /** A line added to the chat HUD, as the chat mixin reports it. */
    private fun added(line: String) {
        val text = HostMain.legacyText(line)
        ChatMessageAddedEvent.EVENT.dispatch(ChatMessageAddedEvent(Message(text, GuiMessage(Client.gui.guiTicks, text, null, null), mutableListOf())))
    }

    @Test
    fun `divider-framed lines reach listeners as one group and a group left open too long is dropped`() {
        TestHost.start()
        val groups = mutableListOf<List<String>>()
        ChatMessageGroupReceived.register(EventListener { event -> groups += event.messages.map { it.content().string } })

        listOf("§9§m-----", "§aFirst line", "§bSecond line", "§9§m-----", "after the group").forEach(::added)
        assertEquals(listOf(listOf("-----", "First line", "Second line", "-----")), groups)

        added("§9§m-----")
        added("never closed")
        HostMain.tick(60)
        listOf("§9§m=====", "fresh", "§9§m▬▬▬").forEach(::added)
        assertEquals(listOf("=====", "fresh", "▬▬▬"), groups.last())
        // Two groups in all, because the group that was left open never reaches the listener.
        assertEquals(2, groups.size)
    }
}
