/*
 * These tests drive the chat features through HostMain and NobaConfig: auction compaction, guild
 * bridge formatting, copying a line by right click, filters and notifications. Each test turns its
 * option off again or clears the list it filled, because NobaConfig and the config lists are
 * shared between tests. The shown helper returns the lines the HUD gained while a block ran. The
 * hidden helper reports whether ChatMessageReceiveEvent was cancelled.
 */
package dev.telnezo.noba.features.chat

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.chat.receive.ChatMessageAddedEvent
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.features.chat.MessageMatchingMode.*
import dev.telnezo.noba.features.chat.filters.ChatFiltersConfig
import dev.telnezo.noba.features.chat.filters.ChatFiltersConfig.ChatFilter
import dev.telnezo.noba.features.chat.notifications.ChatNotificationsConfig
import dev.telnezo.noba.features.chat.notifications.ChatNotificationsConfig.ChatNotification
import dev.telnezo.noba.utils.mc.chat.Message
import dev.telnezo.noba.utils.mc.text.legacyToComponent
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.ChatComponent
import net.minecraft.client.gui.screens.ChatScreen
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.client.input.MouseButtonInfo
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW
import stubs.host.HostMain

class ChatFeaturesTest {
    private val chat get() = Minecraft.getInstance().gui.chat

    /** Legacy text of the lines the chat HUD got while [block] ran. */
    private fun shown(block: () -> Unit): List<String> {
        // The count is taken before the block runs, so the difference afterwards is the number of
        // lines added.
        val before = chat.allMessages.size
        block()
        // messages holds the newest line first, so taking the added count and reversing it gives
        // those lines in arrival order.
        return chat.messages.take(chat.allMessages.size - before).reversed().map(ChatComponent::legacy)
    }

    @Test
    fun `auction lines are compacted in SkyBlock with the option on, coins abbreviated past the int limit`() {
        TestHost.start()
        HostMain.join("hypixel")
        HostMain.run("location SKYBLOCK hub")
        val started = "§eBIN Auction started for §5Hyperion§e!"
        // compactAuctions is still off, so the line passes through unchanged.
        assertEquals(listOf(started), shown { HostMain.chat(started) })

        NobaConfig.chat.compactAuctions.enabled = true
        NobaConfig.chat.compactAuctions.compactCoins = true
        assertEquals(listOf("§6[AH]§e Started an auction for §5Hyperion"), shown { HostMain.chat(started) })
        val claimed = "§eYou collected §6%s coins §efrom selling §fHyperion §eto §b[MVP+] Buyer §ein an auction!"
        // 2,147,483,647 is Int.MAX_VALUE, and it is rounded to two places as 2.15B.
        assertEquals(listOf("§6[AH]§e Collected §62.15B§e coins from selling Hyperion"),
            shown { HostMain.chat(claimed.format("2,147,483,647")) })
        // 3,000,000,000 is beyond the Int range and still comes out as 3B.
        assertEquals(listOf("§6[AH]§e Collected §63B§e coins from selling Hyperion"),
            shown { HostMain.chat(claimed.format("3,000,000,000")) })

        // A co-op notice framed by dividers reaches the chat HUD, the chat mixin reporting each line as it is added:
        // one compact line stays, the group's lines are removed
        val group = listOf("§9§m-----", "§a[VIP] SomePlayer§f §ecreated a BIN auction for §5Hyperion §eat §61,000,000 coins!", "§9§m-----")
        // This snapshot means that only what the group leaves behind is compared.
        val before = chat.allMessages.toList()
        group.forEach { line ->
            HostMain.chat(line)
            // The newest line is first in allMessages, and it goes to ChatMessageAddedEvent as the
            // chat mixin would report it.
            val added = chat.allMessages.first()
            ChatMessageAddedEvent.EVENT.dispatch(ChatMessageAddedEvent(Message(added.content(), added, mutableListOf())))
        }
        // 1,000,000 coins shortens to 1M, and the rank prefix drops from the seller's name.
        assertEquals(listOf("§6[AH]§e §aSomePlayer§e created a BIN auction for §5Hyperion§e at §61M§e coins"),
            (chat.allMessages - before.toSet()).map { ChatComponent.legacy(it.content()) })
        NobaConfig.chat.compactAuctions.enabled = false
        NobaConfig.chat.compactAuctions.compactCoins = false
        HostMain.leave()
    }

    @Test
    fun `guild bridge lines from the bot show the relayed name and links`() {
        TestHost.start()
        NobaConfig.chat.guildBridgeFormatting.enabled = true
        NobaConfig.chat.guildBridgeFormatting.botName = "Bot"
        val lines = shown { listOf("§2Guild > §b[MVP+] Bot§f: Steve: a:b", "§2Guild > §b[MVP+] Bot§f: restart soon", "§2Guild > §bOther§f: Steve: hi").forEach(HostMain::chat) }
        // Only lines from the configured bot become Bridge lines. The relayed name ends at the
        // first colon, so a:b stays in the message. A bot line with no colon keeps only its text,
        // and another sender's line is untouched.
        assertEquals(listOf("§2Bridge > §eSteve§r: a:b", "§2Bridge > §rrestart soon", "§2Guild > §bOther§f: Steve: hi"), lines)
        NobaConfig.chat.guildBridgeFormatting.enabled = false
    }

    @Test
    fun `a right click on a chat line copies its text, cancelling the click`() {
        TestHost.start()
        HostMain.join("hypixel")
        NobaConfig.chat.copyChat.enabled = true
        HostMain.chat("§aCopy me")
        val client = Minecraft.getInstance()
        val screen = ChatScreen("")
        client.setScreen(screen)
        // The newest chat line sits just above 40 px from the window's bottom, as Fabric's callback gets the click
        val click = MouseButtonEvent(10.0, client.window.guiScaledHeight - 45.0, MouseButtonInfo(GLFW.GLFW_MOUSE_BUTTON_RIGHT, 0))
        // A false result means the click is cancelled and goes no further into the screen.
        assertFalse(ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, click))
        assertEquals("Copy me", client.keyboardHandler.clipboard)
        // The notice is added as the last sibling of the newest chat line.
        assertEquals("Copied the chat message", chat.messages.first().siblings.last().string)
        client.setScreen(null)
        NobaConfig.chat.copyChat.enabled = false
    }

    /** Whether the chat event for [line] was cancelled. */
    private fun hidden(line: String) = ChatMessageReceiveEvent.EVENT.dispatch(ChatMessageReceiveEvent(line.legacyToComponent()))

    @Test
    fun `an enabled filter hides the lines its mode matches on the cleaned text`() {
        TestHost.start()
        // The REGEX filter "[bad" cannot compile and should hide nothing without throwing. The
        // filter built with false is disabled.
        ChatFiltersConfig.filters += listOf(ChatFilter(message = "has banned"), ChatFilter(message = "Your Slayer", mode = STARTS_WITH),
            ChatFilter(message = "^\\[NPC] \\w+: hi$", mode = REGEX), ChatFilter(message = "[bad", mode = REGEX), ChatFilter(false, "Welcome"))
        val lines = listOf("§fWatchdog has §cbanned", "§eYour §eSlayer boss", "Boss: Your Slayer", "§e[NPC] Bob§f: hi",
            "[NPC] Bob: hi there", "[bad regex", "Welcome!")
        // The default mode finds "has banned" inside the cleaned text. STARTS_WITH matches "Your
        // Slayer" only at the start, so "Boss: Your Slayer" stays. The anchored regex rejects "hi
        // there", and "Welcome" is off.
        assertEquals(listOf(true, true, false, true, false, false, false), lines.map(::hidden))
        ChatFiltersConfig.filters.clear()
    }

    @Test
    fun `a matching notification shows its text as a title and leaves the line`() {
        TestHost.start()
        HostMain.join("hypixel")
        ChatNotificationsConfig.notifications += listOf(ChatNotification(message = "Quest has", notification = "Slayer!"),
            ChatNotification(false, "Quest", "Off!"))
        // A notification does not cancel the line.
        assertFalse(hidden("§5Your Slayer §5Quest has begun"))
        val hud = TestHost.output("render").filter { it.startsWith("[render hud]") }
        assertEquals(1, hud.count { "Slayer!" in it })
        // The disabled notification draws nothing even though Quest matches.
        assertEquals(0, hud.count { "Off!" in it })
        ChatNotificationsConfig.notifications.clear()
        HostMain.leave()
    }
}
