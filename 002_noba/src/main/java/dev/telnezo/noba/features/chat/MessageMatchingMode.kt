package dev.telnezo.noba.features.chat

import dev.telnezo.noba.utils.NameableEnum
import net.minecraft.network.chat.Component

/**
 * Chooses how a configured pattern is tested against a chat message; each mode shows a translated
 * label.
 */
enum class MessageMatchingMode : NameableEnum {
    CONTAINS, STARTS_WITH, REGEX;

    override val displayName: Component
        get() = when (this) {
            CONTAINS -> Component.translatable("noba.label.messageMatching.contains")
            STARTS_WITH -> Component.translatable("noba.label.messageMatching.startsWith")
            REGEX -> Component.translatable("noba.label.messageMatching.regex")
        }
}
