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

    /** The open container screen's title as plain text, or null when none is open. */
    fun getInventoryName(): String? = (Client.screen as? AbstractContainerScreen<*>)?.title?.string?.cleaned
}
