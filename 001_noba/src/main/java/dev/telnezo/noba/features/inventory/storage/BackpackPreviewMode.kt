/*
 * Defines the three backpack preview settings and their labels. shouldPreview runs on every
 * tooltip draw, so SHIFT_HELD follows the shift key as it changes. BackpackPreview's enabled check
 * also rejects NEVER earlier.
 */
package dev.telnezo.noba.features.inventory.storage

import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.text.toText

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

enum class BackpackPreviewMode : NameableEnum {
    ALWAYS,
    SHIFT_HELD,
    NEVER;

    fun shouldPreview() = when(this) {
        ALWAYS -> true
        SHIFT_HELD -> Client.instance.hasShiftDown()
        NEVER -> false
    }

    override val displayName: Component
        get() = when (this) {
            ALWAYS -> CommonText.Enum.ALWAYS
            SHIFT_HELD -> CommonText.Enum.SHIFT_HELD
            NEVER -> CommonComponents.OPTION_OFF.toText().withStyle(ChatFormatting.RED)
        }
}
