package dev.telnezo.noba.utils.mc

object ScreenUtils {
    val isShiftHeld: Boolean get() = Client.instance.hasShiftDown()
}
