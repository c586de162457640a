/*
 * Turns container packets into inventory open and close events. An open-screen packet only records
 * its container id, and the open event fires on the first contents packet for that id once the
 * client shows a container screen. A close, sent or received, fires the close event only for the
 * tracked id and resets the state.
 */
package dev.telnezo.noba.api

import dev.telnezo.noba.events.client.PacketEvent
import dev.telnezo.noba.events.inventory.InventoryCloseEvent
import dev.telnezo.noba.events.inventory.InventoryOpenEvent
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.InventoryUtils
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket

object InventoryAPI {
    private var currentScreen: AbstractContainerScreen<*>? = null
    /**
     * Id from the last open-screen packet; contents and close packets for any other id are
     * ignored.
     */
    private var currentSyncId: Int? = null

    @get:JvmStatic
    @get:JvmName("isOpened")
    var opened: Boolean = false

    /**
     * Listeners are registered once, when the object is first accessed.
     */
    init {
        PacketEvent.SEND.register { event ->
            val packet = event.packet
            if (packet is ServerboundContainerClosePacket) {
                handleClosePacket(packet.containerId)
            }
        }

        PacketEvent.POST_RECEIVE.register(::handleReceiving)
    }

    private fun handleReceiving(event: PacketEvent.Receive) {
        when(val packet = event.packet) {
            is ClientboundOpenScreenPacket -> handleOpenPacket(packet)
            is ClientboundContainerSetContentPacket -> handleInventoryPacket(packet)
            is ClientboundContainerClosePacket -> handleClosePacket(packet.containerId)
        }
    }

    private fun handleOpenPacket(packet: ClientboundOpenScreenPacket) {
        currentSyncId = packet.containerId

        // A newly opened screen replaces the tracked one, so report the old one as closed
        val screen = currentScreen ?: return
        val inventory = InventoryUtils.getInventory(screen.menu) ?: return

        InventoryCloseEvent.EVENT.dispatch(InventoryCloseEvent(screen.title, inventory))
        opened = false
    }

    private fun handleInventoryPacket(packet: ClientboundContainerSetContentPacket) {
        // Later contents packets for the same container are skipped, so the open event fires once
        // per opening.
        if (opened) return
        if (packet.containerId() != currentSyncId) return

        val screen = Client.screen as? AbstractContainerScreen<*> ?: return
        val inventory = InventoryUtils.getInventory(screen.menu) ?: return

        InventoryOpenEvent.EVENT.dispatch(InventoryOpenEvent(screen.title, inventory))
        currentScreen = screen
        opened = true
    }

    private fun handleClosePacket(syncId: Int) {
        // A close for another id leaves tracking alone, e.g. with currentSyncId 5 a close for 4
        // returns here.
        if (syncId != currentSyncId) return

        val screen = currentScreen ?: return
        val inventory = InventoryUtils.getInventory(screen.menu) ?: return

        InventoryCloseEvent.EVENT.dispatch(InventoryCloseEvent(screen.title, inventory))
        // With the id cleared, a repeated close for the same container no longer matches and fires
        // no second event.
        currentScreen = null
        currentSyncId = null
        opened = false
    }
}
