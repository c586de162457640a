/*
 * Adapts Fabric's after-init screen callback to a ScreenInitEvent listener; the with block only
 * makes the event its receiver, so the listener gets that same event and its exceptions pass
 * through uncaught.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenInitEvent

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen

class UnsafeAfterInitOfCallback(
    private val listener: (ScreenInitEvent<Screen>) -> Unit,
) : ScreenEvents.AfterInit {
    override fun afterInit(client: Minecraft, screen: Screen, scaledWidth: Int, scaledHeight: Int) {
        with(ScreenInitEvent(client, screen, scaledWidth, scaledHeight)) {
            listener(this)
        }
    }
}
