/*
 * Defines when the missing-enchantment list appears. shouldDisplay turns each mode into a yes or
 * no, and displayName gives each mode its label.
 */
package dev.telnezo.noba.features.inventory.enchants

import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.text.toText
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

/** Controls when missing enchantments are shown in item tooltips */
enum class MissingEnchantmentDisplayMode : NameableEnum {
    ALWAYS,
    SHIFT_HELD,
    NEVER;

    fun shouldDisplay(): Boolean = when(this) {
        ALWAYS -> true
        // This is checked each time the tooltip is modified, so the list follows the live shift
        // state.
        SHIFT_HELD -> Client.instance.hasShiftDown()
        NEVER -> false
    }

    override val displayName: Component
        get() = when(this) {
            ALWAYS -> CommonText.Enum.ALWAYS
            SHIFT_HELD -> CommonText.Enum.SHIFT_HELD
            // NEVER reuses the standard "off" option text, coloured red.
            NEVER -> CommonComponents.OPTION_OFF.toText().withStyle(ChatFormatting.RED)
        }
}
