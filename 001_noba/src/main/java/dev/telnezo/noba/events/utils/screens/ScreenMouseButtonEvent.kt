package dev.telnezo.noba.events.utils.screens

import net.minecraft.client.gui.screens.Screen

data class ScreenMouseButtonEvent<T : Screen>(
    val screen: T,
    val mouseX: Double,
    val mouseY: Double,
    val button: Int,
) : ScreenInputEvent {

    /**
     * Button numbers follow GLFW: 0 left, 1 right, 2 middle. Other buttons match none of these.
     */
    val isLeftClick: Boolean get() = button == 0
    val isRightClick: Boolean get() = button == 1
    val isMiddleClick: Boolean get() = button == 2
}
