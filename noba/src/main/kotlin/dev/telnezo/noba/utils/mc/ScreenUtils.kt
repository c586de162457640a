package dev.telnezo.noba.utils.mc

import net.minecraft.client.gui.screens.ConfirmScreen
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

object ScreenUtils {
    val isShiftHeld: Boolean get() = Client.instance.hasShiftDown()

    /** Asks before closing [screen] with unsaved changes: yes runs [close], no returns to [screen]. */
    fun confirmClose(screen: Screen, close: () -> Unit) {
        // Answering no reopens the same screen object, not a new one.
        Client.instance.setScreen(ConfirmScreen({ if(it) close() else Client.instance.setScreen(screen) },
            Component.translatable("noba.screens.discardChanges"), Component.empty()))
    }
}
