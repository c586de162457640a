package dev.telnezo.noba.utils

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.TextColor

/**
 * Null when the formatting is not a color, such as bold.
 */
object ColorUtils {
    /**
     * Returns the [TextColor] value of a [net.minecraft.ChatFormatting]
     */
    fun getTextColorValue(formatting: ChatFormatting): Int? =
        TextColor.fromLegacyFormat(formatting)?.value
}
