/*
 * Adapts Fabric's after-init screen callback to a listener taking a ScreenInitEvent with the
 * client, screen and scaled size; nothing here catches exceptions the listener throws.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenInitEvent

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen

class UnsafeAfterInitCallback(
    private val listener: (ScreenInitEvent<Screen>) -> Unit,
) : ScreenEvents.AfterInit {
    override fun afterInit(client: Minecraft, screen: Screen, scaledWidth: Int, scaledHeight: Int) {
        listener(ScreenInitEvent(client, screen, scaledWidth, scaledHeight))
    }
}
