/*
 * Carries a screen key press as raw integers; the modifier flags come from ScreenInputEvent.
 */
package dev.telnezo.noba.events.utils.screens

import net.minecraft.client.gui.screens.Screen

data class ScreenKeyboardEvent<T : Screen>(
    val screen: T,
    val key: Int,
    val scanCode: Int,
    val modifiers: Int,
) : ScreenInputEvent
