/*
 * Checks how the inventory API tracks a container from packets. The fake host opens a chest
 * screen, and the test takes the menu's id from it. Open, contents and close packets for that id
 * are then pushed by hand through the packet event dispatchers in a fixed order. Each open and
 * close event the API fires is recorded as a string, so the final list shows both which events
 * fired and their order.
 */
package dev.telnezo.noba.api

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.events.client.PacketEvent
import dev.telnezo.noba.events.inventory.InventoryCloseEvent
import dev.telnezo.noba.events.inventory.InventoryOpenEvent
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket
import net.minecraft.world.item.ItemStack
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class InventoryAPITest {
    @Test
    fun `open fires once per container on its first contents, close only for the tracked id`() {
        TestHost.start()
        HostMain.join("hypixel")
        val seen = mutableListOf<String>()
        InventoryOpenEvent.EVENT.register { seen += "open ${it.cleanedTitle} ${it.inventory.containerSize}" }
        InventoryCloseEvent.EVENT.register { seen += "close ${it.cleanedTitle}" }
        HostMain.run("open §6Storage 2")
        // The packets below must name this exact menu id, so it is read from the screen the host
        // opened rather than made up.
        val id = (Minecraft.getInstance().screen as AbstractContainerScreen<*>).menu.containerId
        // Every packet goes through the post-receive dispatcher, the same path the API listens on
        // for incoming packets.
        fun receive(packet: Any) = PacketEvent.POST_RECEIVE.dispatch(PacketEvent.Receive(packet as net.minecraft.network.protocol.Packet<*>))
        val contents = ClientboundContainerSetContentPacket(id, 0, emptyList(), ItemStack.EMPTY)

        receive(contents) // before its open packet: no match
        // The expected open event names the container "Storage", the title sent in this packet.
        receive(ClientboundOpenScreenPacket(id, 2, Component.literal("Storage")))
        receive(contents)
        // A second contents packet for an already tracked id must not fire another open event.
        receive(contents)
        // A close packet for a different id is ignored.
        receive(ClientboundContainerClosePacket(id + 1))
        // Both this client-sent close and the server close below name the tracked id, yet the
        // expected list holds only one close event.
        PacketEvent.SEND.dispatch(PacketEvent.Send(ServerboundContainerClosePacket(id)))
        receive(ClientboundContainerClosePacket(id))

        assertEquals(listOf("open Storage 18", "close Storage"), seen)
        // Once the container is closed, the API no longer reports an open inventory.
        assertFalse(InventoryAPI.opened)
        Minecraft.getInstance().setScreen(null)
        HostMain.leave()
    }
}
