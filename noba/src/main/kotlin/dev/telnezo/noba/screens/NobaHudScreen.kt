package dev.telnezo.noba.screens

import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

/** The HUD editor the main screen opens; absent from the first commit: the plainest screen, returning to [parent]. */
class NobaHudScreen(private val parent: Screen?) : Screen(Component.translatable("noba.screens.hud.title")) {
    /**
     * Closing returns to the screen that opened this one, or to the game when parent is null.
     */
    override fun onClose() = minecraft.setScreen(parent)
}
