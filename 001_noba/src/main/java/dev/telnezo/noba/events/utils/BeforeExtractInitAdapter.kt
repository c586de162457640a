/*
 * Once a screen has initialised, hooks the given render listener onto that screen's before-extract
 * event through the error-logging adapter, so rendering listeners run per screen.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenInitEvent
import dev.telnezo.noba.events.utils.screens.ScreenRenderEvent

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen

class BeforeExtractInitAdapter(
    private val listener: (ScreenRenderEvent<Screen>) -> Unit,
) : ScreenEvents.AfterInit {
    override fun afterInit(client: Minecraft, screen: Screen, scaledWidth: Int, scaledHeight: Int) {
        with(ScreenInitEvent(client, screen, scaledWidth, scaledHeight)) {
            // Each afterInit call registers one more adapter on this screen's event; the init
            // event built above only supplies the screen.
            ScreenEvents.beforeExtract(this.screen).register(LoggingBeforeExtractAdapter(listener))
        }
    }
}
