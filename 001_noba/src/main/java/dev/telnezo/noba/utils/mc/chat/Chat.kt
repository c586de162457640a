package dev.telnezo.noba.utils.mc.chat

import dev.telnezo.noba.Noba
import dev.telnezo.noba.core.DebugFlag
import dev.telnezo.noba.ducks.ChatMessage
import dev.telnezo.noba.events.chat.receive.ChatMessageAddedEvent
import dev.telnezo.noba.mixins.accessors.ChatComponentAccessor
import dev.telnezo.noba.utils.mc.Client
import net.minecraft.client.multiplayer.chat.GuiMessage
import net.minecraft.network.chat.Component

object Chat {
    /**
     * Adds an already translated [message] to the chat HUD, optionally prefixed with [Noba.CHAT_PREFIX]
     *
     * This function may be called from any thread
     */
    fun add(message: Component, prefix: Boolean = true) {
        // Off the client thread the message is re-dispatched to it and added later, so it is not
        // yet in chat when this returns.
        if (!Client.onThread) {
            if (LOG_THREAD_SWITCHES.get()) Noba.LOGGER.warn("Moving message execution to game thread")
            Client.execute { add(message, prefix) }
            return
        }
        val component = if (prefix) Component.empty().append(Noba.CHAT_PREFIX).append(message) else message
        Client.addMessage(component)
    }

    /**
     * Adds a message to the chat HUD and returns it if it succeeds
     * May return `null` if the message could not be added for some reason
     *
     * This method *must* be called from the client thread
     */
    fun addAndCapture(message: Component, prefix: Boolean = false): GuiMessage? {
        if (!Client.onThread) throw IllegalStateException("Capturing a message can only be done on the client thread")
        // The list is installed on this thread only for the synchronous add, so only messages
        // added during this call are collected.
        val list = mutableListOf<GuiMessage>()
        CAPTURED_MESSAGES.set(list)
        add(message, prefix)
        CAPTURED_MESSAGES.remove()
        // Null when no ChatMessageAddedEvent fired during the add.
        return list.firstOrNull()
    }

    /**
     * The age of this message, in ticks
     */
    val GuiMessage.age: Int get() = Client.gui.guiTicks - this.addedTime()

    /**
     * Removes this message from chat
     */
    fun GuiMessage.remove() {
        val accessor = Client.chat as ChatComponentAccessor
        accessor.allMessages.remove(this)
        val trimmedMessages = accessor.trimmedMessages
        // A message is shown as one or more wrapped lines, and each must be dropped so it also
        // leaves the display.
        for (line in (this as ChatMessage).`noba$lines`()) {
            trimmedMessages.remove(line)
        }
    }

    private val LOG_THREAD_SWITCHES = DebugFlag.createTransient("log_message_thread_switches")

    /**
     * ThreadLocal, so adds on other threads are never captured into a pending list.
     */
    private val CAPTURED_MESSAGES = ThreadLocal<MutableList<GuiMessage>>()

    init {
        ChatMessageAddedEvent.EVENT.register { event ->
            CAPTURED_MESSAGES.get()?.add(event.message.line)
        }
    }
}
