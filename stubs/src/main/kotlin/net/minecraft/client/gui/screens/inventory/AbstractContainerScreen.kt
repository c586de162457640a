// Stand-in for container screens (plain): a menu's slots drawn at the screen's offset (each slot's item recorded as
// drawn text), the hovered slot, and slot clicks handed to the game mode.
package net.minecraft.client.gui.screens.inventory

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ChestMenu
import net.minecraft.world.inventory.ContainerInput
import net.minecraft.world.inventory.Slot

abstract class AbstractContainerScreen<T : AbstractContainerMenu>(val menu: T, title: Component) : Screen(title) {
    @JvmField var leftPos = 0
    @JvmField var topPos = 0
    @JvmField var hoveredSlot: Slot? = null

    override fun init() {
        leftPos = (width - 176) / 2
        topPos = (height - 166) / 2
    }

    override fun extractRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        super.extractRenderState(graphics, mouseX, mouseY, delta)
        for(slot in menu.slots) renderSlot(graphics, slot)
    }

    protected open fun renderSlot(graphics: GuiGraphicsExtractor, slot: Slot) {
        val stack = slot.item
        if(stack.isEmpty) return
        graphics.item(stack, leftPos + slot.x, topPos + slot.y)
        graphics.drawn += "item ${stack.hoverName.string} (${stack.count}) in slot ${menu.slots.indexOf(slot)} at ${leftPos + slot.x},${topPos + slot.y}"
    }

    /** A click on a slot: the game mode sends it to the server (the host prints it). */
    fun slotClicked(slot: Slot?, slotId: Int, button: Int, input: ContainerInput) {
        Minecraft.getInstance().gameMode.handleInventoryMouseClick(menu.containerId, slotId, button, input)
    }

    // intermediary names
    fun method_17577() = menu
    fun method_25440() = title
}

class ContainerScreen(menu: ChestMenu, title: Component) : AbstractContainerScreen<ChestMenu>(menu, title)
