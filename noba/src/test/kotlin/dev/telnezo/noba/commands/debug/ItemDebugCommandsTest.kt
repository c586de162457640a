/*
 * Checks the item spawn debug command in singleplayer. JSON placed on the clipboard is turned into
 * an item in the server player's first slot. Clipboard text that is not JSON instead produces the
 * decode error line in chat.
 */
package dev.telnezo.noba.commands.debug

import dev.telnezo.noba.TestHost
import kotlin.test.assertEquals
import net.minecraft.client.Minecraft
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class ItemDebugCommandsTest {
    @Test
    fun `spawn gives the clipboard's item to the singleplayer player, and bad JSON is reported`() {
        TestHost.start()
        HostMain.join("singleplayer")
        val client = Minecraft.getInstance()
        // The server-side player is fetched because that is the inventory the spawned item lands
        // in.
        val player = client.singleplayerServer!!.playerList.getPlayer(client.player!!.uuid)!!
        try {
            client.keyboardHandler.clipboard = """{"id": "minecraft:diamond_sword", "count": 1, "components": {"minecraft:custom_data": {"id": "HYPERION"}}}"""
            HostMain.type("/noba debug item spawn")
            // The item lands in slot 0, shown as count followed by item id.
            assertEquals("1 minecraft:diamond_sword", player.inventory.getItem(0).toString())
            assertEquals("[Noba Debug] Spawned item.minecraft.diamond_sword from clipboard", client.gui.chat.allMessages.first().content().string)

            // Clipboard text that is not JSON must produce the decode error rather than an item.
            client.keyboardHandler.clipboard = "not json"
            HostMain.type("/noba debug item spawn")
            assertEquals("[Noba Debug] Couldn't decode clipboard contents; did you remember to copy the item you want to spawn?", client.gui.chat.allMessages.first().content().string)
        } finally {
            HostMain.leave()
        }
    }
}
