package dev.telnezo.noba.events.chat

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.events.chat.receive.ChatMessageAddedEvent
import net.minecraft.client.multiplayer.chat.GuiMessage

/**
 * Posted by [ChatGroupHandler] once a full set of messages between divider messages has been collected.
 * Note that chat divider message detection is **very** basic: any message made entirely of divider
 * characters is treated as a divider, including chat sent by either you or another player.
 */
class ChatMessageGroupReceived(val messages: List<GuiMessage>) : Event {
    companion object Dispatcher : EventDispatcher<ChatMessageGroupReceived, Unit> by EventDispatcher() {
        init {
            // Runs when this companion is initialized, so grouping only starts once this event
            // class is first used.
            ChatMessageAddedEvent.EVENT.register(ChatGroupHandler::process)
        }
    }
}
