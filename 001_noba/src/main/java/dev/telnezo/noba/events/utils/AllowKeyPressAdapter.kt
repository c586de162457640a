/*
 * Adapts a Boolean listener to Fabric's allow-key-press callback, wrapping the screen and three
 * values read from the key in a ScreenKeyboardEvent.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.events.utils.screens.ScreenKeyboardEvent
import dev.telnezo.noba.utils.errors.ErrorLogging
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents
import net.minecraft.class_11908
import net.minecraft.class_437

internal class AllowKeyPressAdapter(
    private val listener: (ScreenKeyboardEvent<class_437>) -> Boolean,
) : ScreenKeyboardEvents.AllowKeyPress {
    // Key presses are allowed when there is no screen or the listener fails
    override fun allowKeyPress(
        screen: class_437?,
        key: class_11908?,
    ) = runCatching {
        // A null screen short-circuits before key!!; a null key with a screen throws, is logged,
        // and yields true.
        if(screen == null) true
        else listener(ScreenKeyboardEvent(screen, key!!.comp_4795(), key.comp_4796(), key.comp_4797()))
    }.onFailure { ErrorLogging.log("Failed to execute screen key press listener", it) }.getOrDefault(true)
}
