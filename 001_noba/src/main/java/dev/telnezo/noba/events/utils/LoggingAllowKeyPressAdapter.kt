/*
 * Adapts Fabric's allow-key-press callback to a listener taking a ScreenKeyboardEvent, unpacking
 * key, scancode and modifiers from the KeyEvent; the listener's Boolean result decides whether the
 * press goes through.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenKeyboardEvent
import dev.telnezo.noba.utils.errors.ErrorLogging

import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.input.KeyEvent

class LoggingAllowKeyPressAdapter(
    private val listener: (ScreenKeyboardEvent<Screen>) -> Boolean,
) : ScreenKeyboardEvents.AllowKeyPress {
    override fun allowKeyPress(screen: Screen, key: KeyEvent): Boolean {
        return runCatching {
            // Because runCatching is inline, this return leaves allowKeyPress itself with true, so
            // the key press goes through.
            if (screen == null) return true
            listener(ScreenKeyboardEvent(screen, key.key(), key.scancode(), key.modifiers()))
        }.getOrElse { ex ->
            ErrorLogging.log("Failed to execute screen key press listener", ex)
            // A failing listener never blocks the key press
            true
        }
    }
}
