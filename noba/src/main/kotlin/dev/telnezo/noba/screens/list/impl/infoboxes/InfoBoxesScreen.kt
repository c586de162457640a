package dev.telnezo.noba.screens.list.impl.infoboxes

import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

/** The info boxes editor the main screen opens; absent from the first commit: the plainest screen, returning to [parent]. */
class InfoBoxesScreen(private val parent: Screen?) : Screen(Component.translatable("noba.screens.infoBoxes.title")) {
    /**
     * Closing returns to the screen that opened this one; a null parent leaves no screen open.
     */
    override fun onClose() = minecraft.setScreen(parent)
}
