package dev.telnezo.noba.utils.mc

import dev.telnezo.noba.utils.mc.text.cleaned
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.world.Container
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ChestMenu

object InventoryUtils {
    /** The container a chest-like menu shows (without the player's inventory); null for other menus. */
    @JvmStatic
    fun getInventory(menu: AbstractContainerMenu): Container? = (menu as? ChestMenu)?.container

    /**
     * The player inventory index of a slot of the player's own menu, as slot packets number them (hotbar 36-44,
     * main 9-35, armour 5-8 head first, offhand 45); null for the crafting slots.
     */
    @JvmStatic
    fun mapPacketSlotToPlayerInventorySlot(slot: Int): Int? = when(slot) {
        in 36..44 -> slot - 36
        in 9..35 -> slot
        in 5..8 -> 44 - slot
        // e.g. head slot 5 gives 39, slot 8 gives 36, offhand 45 gives 40 and hotbar 36 gives 0.
        45 -> 40
        else -> null
    }

    /** The open container screen's title as plain text, or null when none is open. */
    fun getInventoryName(): String? = (Client.screen as? AbstractContainerScreen<*>)?.title?.string?.cleaned
}
