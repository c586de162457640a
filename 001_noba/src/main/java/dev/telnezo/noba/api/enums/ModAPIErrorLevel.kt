/*
 * Defines three levels for reporting API errors, each with a display name: OFF reuses the shared
 * off label in red, and the others use translation keys.
 */
package dev.telnezo.noba.api.enums

import dev.telnezo.noba.utils.NameableEnum
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

enum class ModAPIErrorLevel : NameableEnum {
    OFF,
    REDUCED,
    FULL;

    override val displayName: Component
        get() = when (this) {
            // copy() gives a new mutable component, so the shared constant is left unstyled.
            OFF -> CommonComponents.OPTION_OFF.copy().withStyle(ChatFormatting.RED)
            REDUCED -> Component.translatable("noba.hypixelApi.apiErrorLevel.reduced")
            FULL -> Component.translatable("noba.hypixelApi.apiErrorLevel.full")
        }
}
