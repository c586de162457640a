/*
 * Forwards each mouse click on a screen to AttributeMenuFeatures.onButtonPress, and the Boolean it
 * returns decides whether the click goes on.
 */
package dev.telnezo.noba.features.inventory

import dev.telnezo.noba.events.utils.screens.ScreenMouseButtonEvent
import dev.telnezo.noba.utils.errors.ErrorLogging
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.input.MouseButtonEvent

class AttributeMenuClickListener(private val features: AttributeMenuFeatures) : ScreenMouseEvents.AllowMouseClick {
    override fun allowMouseClick(screen: Screen, click: MouseButtonEvent): Boolean {
        return try {
            // The cast throws on any screen that is not a container screen, and the catch below
            // logs that and lets the click through.
            features.onButtonPress(ScreenMouseButtonEvent(screen as AbstractContainerScreen<*>, click.x, click.y, click.button()))
        } catch (ex: Throwable) {
            ErrorLogging.log("Failed to execute screen mouse click listener", ex)
            // A failing listener must not swallow the click
            true
        }
    }
}
