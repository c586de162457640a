package dev.telnezo.noba.events.chat

import dev.telnezo.noba.events.chat.receive.ChatMessageAddedEvent
import dev.telnezo.noba.utils.mc.chat.Chat
import it.unimi.dsi.fastutil.chars.CharSet
import net.minecraft.client.multiplayer.chat.GuiMessage

internal object ChatGroupHandler {
    private val DIVIDER_CHARACTERS = CharSet.of('-', '=', '▬')
    private const val CUTOFF = 60

    @Volatile
    private var currentGroup: MutableList<GuiMessage>? = null

    fun process(event: ChatMessageAddedEvent) {
        val message = event.message.line

        // If our current group was started at least CUTOFF ago and still hasn't been closed, we
        // can safely assume it's broken and discard it.
        if(currentGroup?.firstOrNull()?.let { with(Chat) { it.age } >= CUTOFF } == true) {
            currentGroup = null
        }

        // Messages outside an open group are dropped, as add is skipped when currentGroup is null.
        if(!isDivider(message)) {
            currentGroup?.add(message)
        } else if(currentGroup == null) {
            // An opening divider starts the group and is the entry whose age the cutoff check
            // measures.
            currentGroup = mutableListOf(message)
        } else {
            // This both adds the last divider to the current group, and discards our current group so
            // we're ready to start collecting messages for the next group.
            val group = currentGroup.also { currentGroup = null }!!
            group.add(message)
            ChatMessageGroupReceived.dispatch(ChatMessageGroupReceived(group))
        }
    }

    private fun isDivider(message: GuiMessage): Boolean {
        val text = message.content().string
        // Empty text is excluded because all() is true for it.
        return text.isNotEmpty() && text.all { it in DIVIDER_CHARACTERS }
    }
}
