/*
 * Carries a mouse button press on a screen with its cursor position and GLFW button code.
 */
package dev.telnezo.noba.events.utils.screens

import net.minecraft.client.gui.screens.Screen
import org.lwjgl.glfw.GLFW

data class ScreenMouseButtonEvent<T : Screen>(
    val screen: T,
    val mouseX: Double,
    val mouseY: Double,
    val button: Int,
) : ScreenInputEvent {

    /**
     * Computed on each access; any other button code leaves all three flags false.
     */
    val isLeftClick: Boolean get() = button == GLFW.GLFW_MOUSE_BUTTON_LEFT
    val isRightClick: Boolean get() = button == GLFW.GLFW_MOUSE_BUTTON_RIGHT
    val isMiddleClick: Boolean get() = button == GLFW.GLFW_MOUSE_BUTTON_MIDDLE
}
