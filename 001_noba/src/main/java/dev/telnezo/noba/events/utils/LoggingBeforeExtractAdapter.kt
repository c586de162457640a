/*
 * Adapts Fabric's before-extract screen callback to a listener taking a ScreenRenderEvent built by
 * fromReal; any exception the listener throws is logged and swallowed, so rendering carries on.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenRenderEvent
import dev.telnezo.noba.utils.errors.ErrorLogging

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.Screen

class LoggingBeforeExtractAdapter(
    private val listener: (ScreenRenderEvent<Screen>) -> Unit,
) : ScreenEvents.BeforeExtract {
    override fun beforeExtract(screen: Screen, context: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        runCatching {
            // Since runCatching is inline, this bare return exits beforeExtract directly.
            if (screen == null) return
            listener(ScreenRenderEvent.fromReal(screen, context, mouseX, mouseY, delta))
        }.getOrElse { ex -> ErrorLogging.log("Failed to execute screen render listener", ex) }
    }
}
