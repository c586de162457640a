package dev.telnezo.noba.utils.mc

object WindowUtil {
    /** Returns `true` if either a screen or an overlay is open. */
    @JvmStatic
    fun isScreenOrOverlayOpen(): Boolean {
        // Checks both the current screen and the overlay, because either one being open counts as
        // blocking.
        return Client.instance.field_1755 != null || Client.instance.method_18506() != null
    }

    /** Returns `true` if the given handle is the game window's handle, else `false`. */
    @JvmStatic
    fun isFocused(handle: Long): Boolean {
        return handle == Client.window.method_4490()
    }

    /** Marks that user input has occurred. */
    @JvmStatic
    fun markInput() {
        // Called on input events so the game records that the user is active.
        Client.instance.method_61964().method_61939()
    }
}
