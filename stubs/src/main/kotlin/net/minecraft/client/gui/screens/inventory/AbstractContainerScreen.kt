// Stand-in for container screens (plain): a menu's slots drawn at the screen's offset (each slot's item recorded as
// drawn text), the hovered slot (read through the mod's accessor, which the stand-in carries as the mixin would), and
// a click on a slot handed to the game mode.
package net.minecraft.client.gui.screens.inventory

import dev.telnezo.noba.mixins.accessors.AbstractContainerScreenAccessor
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ChestMenu
import net.minecraft.world.inventory.ContainerInput
import net.minecraft.world.inventory.Slot

abstract class AbstractContainerScreen<T : AbstractContainerMenu>(val menu: T, title: Component) : Screen(title), AbstractContainerScreenAccessor {
    @JvmField var leftPos = 0
    @JvmField var topPos = 0
    private var hovered: Slot? = null

    override fun getHoveredSlot() = hovered

    override fun init() {
        // Fixed at 176 by 166 here; Minecraft uses imageWidth and imageHeight.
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

    /** The mouse over a slot (at its position), or over none. */
    fun hover(slot: Slot?) {
        // The hovered slot changes only through this call, unlike Minecraft, which finds it from
        // the mouse each frame.
        hovered = slot
    }

    /** A click: on the slot under the mouse, picked up (left/right), cloned (middle) or moved (shift). */
    override fun mouseClicked(click: MouseButtonEvent, doubled: Boolean): Boolean {
        val slot = menu.slots.firstOrNull { click.x.toInt() - leftPos in it.x until it.x + 16 && click.y.toInt() - topPos in it.y until it.y + 16 }
            ?: return super.mouseClicked(click, doubled)
        val input = when {
            Minecraft.getInstance().hasShiftDown() -> ContainerInput.QUICK_MOVE
            click.button() == 2 -> ContainerInput.CLONE
            else -> ContainerInput.PICKUP
        }
        slotClicked(slot, menu.slots.indexOf(slot), click.button(), input)
        return true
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

class InventoryScreen(player: net.minecraft.world.entity.player.Player) :
    AbstractContainerScreen<net.minecraft.world.inventory.InventoryMenu>(net.minecraft.world.inventory.InventoryMenu(player.inventory), Component.translatable("container.crafting"))
