/*
 * Wraps an added chat Message as a chat event whose text and cleaned string come from that
 * message, dispatched through a shared Unit-returning dispatcher.
 */
package dev.telnezo.noba.events.chat.receive

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.utils.mc.chat.Message
import dev.telnezo.noba.utils.mc.text.cleanedString
import net.minecraft.class_2561

public data class ChatMessageAddedEvent(public val message: Message) : ChatMessageEvent {
    companion object {
        @JvmField
        public val EVENT: EventDispatcher<ChatMessageAddedEvent, Unit> = EventDispatcher()
    }

    /**
     * Getters without backing fields, so text and cleaned are read from message on every access.
     */
    override val text: class_2561 get() = message.message
    override val cleaned: String get() = text.cleanedString
}
