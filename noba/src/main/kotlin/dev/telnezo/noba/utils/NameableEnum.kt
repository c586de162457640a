package dev.telnezo.noba.utils

import net.minecraft.network.chat.Component

/**
 * An enum whose values have a display name (shown by cycling buttons and config options).
 */
interface NameableEnum {
    /**
     * This is a Component rather than a String, so names can be translated and styled.
     */
    val displayName: Component
}
