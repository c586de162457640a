/*
 * Forwards Fabric's before-render callback to a listener as a ScreenRenderEvent, catching and
 * logging anything it throws instead of letting it escape.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenRenderEvent
import dev.telnezo.noba.utils.errors.ErrorLogging
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.minecraft.class_332
import net.minecraft.class_437

internal class BeforeRenderAdapter(
    private val listener: (ScreenRenderEvent<class_437>) -> Unit,
) : ScreenEvents.BeforeRender {
    override fun beforeRender(
        screen: class_437?,
        context: class_332?,
        mouseX: Int,
        mouseY: Int,
        delta: Float,
    ) {
        runCatching {
            // A null screen skips the listener silently; a null context throws at context!! and is
            // only logged.
            if(screen != null) listener(ScreenRenderEvent(screen, context!!, mouseX, mouseY, delta))
        }.onFailure { ErrorLogging.log("Failed to execute screen render listener", it) }
    }
}
