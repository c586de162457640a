package dev.telnezo.noba.events.chat.receive

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.events.chat.HypixelPlayerMessage
import dev.telnezo.noba.utils.mc.text.cleanedString
import dev.telnezo.noba.utils.properties.Cached
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents
import net.minecraft.class_2561

/**
 * Receive event that corresponds to chat messages sent by the server.
 *
 * This event allows for replacing the text of a chat message; the dispatcher's result is used as the new message.
 * Overlay messages are passed through unchanged.
 */
public data class ChatMessageModificationEvent(override var text: class_2561) : ChatMessageEvent {
    companion object {
        /**
         * The dispatch result is the event's text after all listeners ran, so a listener replaces
         * the message by assigning text.
         */
        public val EVENT: EventDispatcher<ChatMessageModificationEvent, class_2561> = EventDispatcher(transform = { it.text })

        init {
            // Overlay messages return unchanged without dispatching, so listeners only ever see
            // regular chat.
            ClientReceiveMessageEvents.MODIFY_GAME.register { message, overlay ->
                if (overlay) return@register message

                EVENT.dispatch(ChatMessageModificationEvent(message))
            }
        }
    }

    /**
     * Cached against the current text, so both values are recomputed after a listener reassigns
     * text.
     */
    override val cleaned: String by Cached.delegating({ text }) { it.cleanedString }
    public val hypixelChatMessage: HypixelPlayerMessage? by Cached.delegating({ text }) { HypixelPlayerMessage.fromMessage(it) }
}
