package dev.telnezo.noba.features.chat.notifications

import dev.norlano.histoire.Histoire
import dev.telnezo.noba.Noba
import dev.telnezo.noba.features.chat.MessageMatchingMode
import kotlinx.serialization.Serializable

/**
 * The user's chat notifications (a message to match, the notification to show), saved apart from the main config.
 */
object ChatNotificationsConfig : Histoire(Noba.CONFIG_DIR.resolve("chat_notifications.json")) {
    /**
     * Entries are mutable so that notifications can be edited in place.
     */
    var notifications: MutableList<ChatNotification> = mutableListOf()

    /**
     * Every field has a default, so a saved entry that lacks a field still decodes as an enabled
     * CONTAINS match.
     */
    @Serializable
    data class ChatNotification(
        var enabled: Boolean = true,
        var message: String = "",
        var notification: String = "",
        var mode: MessageMatchingMode = MessageMatchingMode.CONTAINS,
    )
}
