package dev.telnezo.noba.features.chat.notifications

import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.utils.render.TitleManager

/** Shows an enabled notification of [ChatNotificationsConfig.notifications] as a title when it matches a chat line. */
object ChatNotificationsFeature {
    init {
        ChatMessageReceiveEvent.EVENT.register(this::onChatMessage)
    }

    private fun onChatMessage(event: ChatMessageReceiveEvent) {
        // Every matching notification is drawn, so one line can show several titles; the chat line
        // itself is never canceled.
        ChatNotificationsConfig.notifications.filter { it.enabled && it.mode.matches(event.cleaned, it.message) }
            .forEach { TitleManager.draw(it.notification) }
    }
}
