package dev.telnezo.noba.events.chat.receive

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.events.chat.IncludesCleanedMessage
import net.minecraft.class_2561

/**
 * Sealed ancestor for events corresponding to chat messages.
 */
public sealed interface ChatMessageEvent : Event, IncludesCleanedMessage {
    /**
     * The raw server text, whose cleaned form is exposed as cleaned.
     */
    public val text: class_2561
}
