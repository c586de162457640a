/*
 * Holds the user's chat filters in a Histoire config saved as chat_filters.json in the mod's
 * config directory; each filter pairs a message with a matching mode and an enabled flag.
 */
package dev.telnezo.noba.features.chat.filters

import dev.norlano.histoire.Histoire
import dev.telnezo.noba.Noba
import dev.telnezo.noba.features.chat.MessageMatchingMode
import kotlinx.serialization.Serializable

/**
 * The user's chat filters, saved apart from the main config.
 */
object ChatFiltersConfig : Histoire(Noba.CONFIG_DIR.resolve("chat_filters.json")) {
    var filters: MutableList<ChatFilter> = mutableListOf()

    @Serializable
    data class ChatFilter(
        var enabled: Boolean = true,
        var message: String = "",
        var mode: MessageMatchingMode = MessageMatchingMode.CONTAINS,
    )
}
