package dev.telnezo.noba.events.chat

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.minecraft.client.multiplayer.chat.GuiMessage

/**
 * The chat HUD rebuilt its shown lines (e.g. after a resize): each message with the lines it is now shown as.
 */
class ChatHudRefreshedEvent(val messages: Map<GuiMessage, List<GuiMessage.Line>>) : Event {
    companion object {
        /**
         * JvmField exposes EVENT as a static field, so Java callers reach it without a getter.
         */
        @JvmField
        val EVENT: EventDispatcher<ChatHudRefreshedEvent, Unit> = EventDispatcher()
    }
}
