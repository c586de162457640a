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

    /** Whether [pattern] matches [text] in this mode; a [REGEX] pattern that is not a valid regex matches nothing. */
    fun matches(text: String, pattern: String): Boolean = when (this) {
        CONTAINS -> pattern in text
        STARTS_WITH -> text.startsWith(pattern)
        REGEX -> runCatching { Regex(pattern) }.getOrNull()?.containsMatchIn(text) == true
    }
}
