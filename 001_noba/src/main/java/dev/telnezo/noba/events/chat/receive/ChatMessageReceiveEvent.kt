package dev.telnezo.noba.events.chat.receive

import dev.telnezo.noba.core.eventdispatcher.CancelableEvent
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.events.chat.HypixelPlayerMessage
import dev.telnezo.noba.utils.mc.text.cleanedString
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents
import net.minecraft.class_2561

/**
 * Receive event that corresponds to all chat messages sent by the server.
 *
 * This event is also cancelable; a canceled event keeps the message from being shown. Overlay messages are always
 * allowed.
 *
 * Both the cleaned string and (if applicable) the decoded [HypixelPlayerMessage] are computed lazily.
 */
public data class ChatMessageReceiveEvent(override val text: class_2561) : CancelableEvent(), ChatMessageEvent {
    companion object {
        /**
         * Dispatch returns true when canceled; the default is false, meaning not canceled.
         */
        public val EVENT: EventDispatcher<ChatMessageReceiveEvent, Boolean> = EventDispatcher.cancelable(false)

        init {
            // Overlay messages are always allowed and never reach listeners.
            ClientReceiveMessageEvents.ALLOW_GAME.register { message, overlay ->
                if (overlay) return@register true

                // Negated because Fabric's ALLOW_GAME expects true to show the message, while
                // dispatch returns true for a canceled event.
                !EVENT.dispatch(ChatMessageReceiveEvent(message))
            }
        }
    }

    /**
     * text is immutable here, so plain lazy caching cannot go stale.
     */
    override val cleaned: String by lazy { text.cleanedString }
    public val hypixelChatMessage: HypixelPlayerMessage? by lazy { HypixelPlayerMessage.fromMessage(this) }
}
