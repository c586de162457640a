/*
 * Carries the client, the screen typed as T, and the screen's scaled width and height.
 */
package dev.telnezo.noba.events.utils.screens

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen

data class ScreenInitEvent<T : Screen>(
    val client: Minecraft,
    val screen: T,
    val scaledWidth: Int,
    val scaledHeight: Int,
)
