/*
 * Gives input events modifier-key flags read live from Client.instance on each access, not stored
 * when the event was made.
 */
package dev.telnezo.noba.events.utils.screens

import dev.telnezo.noba.utils.mc.Client

interface ScreenInputEvent {
    val isShiftHeld: Boolean get() = Client.instance.hasShiftDown()
    val isControlHeld: Boolean get() = Client.instance.hasControlDown()
    val isAltHeld: Boolean get() = Client.instance.hasAltDown()
}
