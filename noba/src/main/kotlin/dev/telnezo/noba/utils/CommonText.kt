/*
 * Builds shared chat components once, as object fields, so screens and config options reuse the
 * same instances; functions such as toggleIcon, seconds and ticks build a new one on each call.
 * Nested objects group the fields by where they are shown.
 */
package dev.telnezo.noba.utils

import dev.telnezo.noba.Noba
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

/**
 * Text used in many places: the mod's name, config labels, enum values and list screen buttons.
 */
object CommonText {
    /**
     * A literal, so the mod name shows unchanged in every language.
     */
    val NOBA: Component = Component.literal(Noba.NAME)

    object Config {
        val LABEL_MISC: Component = Component.translatable("noba.config.label.misc")
        val ENABLED: Component = Component.translatable("noba.config.label.enabled")
        val ANNOUNCE_CHANNEL: Component = Component.translatable("noba.config.label.announceChannel")
        val TEXT_SHADOW: Component = Component.translatable("noba.config.label.textShadow")
        val HIGHLIGHT_COLOR: Component = Component.translatable("noba.config.label.highlightColor")
        val ALERT_COLOR: Component = Component.translatable("noba.config.label.alertColor")
        val LINE_TO_GUESS: Component = Component.translatable("noba.config.label.lineToGuess")

        /** A fraction shown as a whole percentage, e.g. 0.25 as 25%. */
        fun percentage(value: Float): Component = Component.translatable("noba.config.label.percentage", Math.round(value * 100))
        // The number is passed as a translation argument, and the language file places it in the
        // text.
        fun seconds(value: Int): Component = Component.translatable("noba.config.label.seconds", value)
        fun ticks(value: Int): Component = Component.translatable("noba.config.label.ticks", value)
    }

    object Enum {
        val ALWAYS: Component = Component.translatable("noba.label.enum.always")
        val SHIFT_HELD: Component = Component.translatable("noba.label.enum.shiftHeld")
    }

    object Screen {
        val DELETE_ICON: Component = Component.literal("✕").withStyle(ChatFormatting.RED)
        val DELETE: Component = Component.translatable("noba.screens.delete")
        /**
         * Not the same key as Config.ENABLED: this one is keyed under noba.screens, so pick the
         * object that matches where the text appears.
         */
        val ENABLED: Component = Component.translatable("noba.screens.enabled")
        val DISABLED: Component = Component.translatable("noba.screens.disabled")

        /**
         * Off uses the same red cross as DELETE_ICON, and on uses a green tick.
         */
        fun toggleIcon(enabled: Boolean): Component =
            if(enabled) Component.literal("✔").withStyle(ChatFormatting.GREEN) else Component.literal("✕").withStyle(ChatFormatting.RED)
    }
}
