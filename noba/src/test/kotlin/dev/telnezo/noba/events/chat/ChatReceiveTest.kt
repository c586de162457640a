/*
 * A receive listener cancels one spam line by its cleaned text, and a modification listener
 * prefixes party lines from the player named Modified. The test then sends three server lines and
 * reads back only the lines the chat HUD gained.
 */
package dev.telnezo.noba.events.chat

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.core.eventdispatcher.EventListener
import dev.telnezo.noba.events.chat.receive.ChatMessageModificationEvent
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import stubs.host.HostMain

class ChatReceiveTest {
    @Test
    fun `listeners hide or change server chat before it reaches the chat HUD`() {
        TestHost.start()
        ChatMessageReceiveEvent.EVENT.register(EventListener { if(it.cleaned == "buy gold cheap") it.cancel() })
        ChatMessageModificationEvent.EVENT.register(EventListener {
            if(it.hypixelChatMessage?.player == "Modified") it.text = Component.literal("changed: ").append(it.text)
        })
        val chat = Minecraft.getInstance().gui.chat
        val before = chat.messages.size

        listOf("§cbuy gold cheap", "§9Party > §bModified§f: hi", "§eplain").forEach(HostMain::chat)
        // New lines sit at the front of messages, so taking the gained count yields plain before
        // the changed party line, and the cancelled line is absent.
        assertEquals(listOf("plain", "changed: Party > Modified: hi"), chat.messages.take(chat.messages.size - before).map { it.string })
    }
}
