// Stand-in for a GUI element's input callbacks (each unhandled by default).
package net.minecraft.client.gui.components.events

import net.minecraft.client.input.CharacterEvent
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent

interface GuiEventListener {
    var isFocused: Boolean
    fun mouseClicked(click: MouseButtonEvent, doubled: Boolean): Boolean = false
    fun mouseReleased(click: MouseButtonEvent): Boolean = false
    fun mouseDragged(click: MouseButtonEvent, deltaX: Double, deltaY: Double): Boolean = false
    fun mouseScrolled(mouseX: Double, mouseY: Double, horizontalAmount: Double, verticalAmount: Double): Boolean = false
    fun keyPressed(input: KeyEvent): Boolean = false
    fun charTyped(input: CharacterEvent): Boolean = false
}
