/*
 * Ties a chat message to its stored chat line and the wrapped lines now shown for it, so that
 * remove() can delete both from the chat component. Each new Message adds itself to a weakly held
 * cache. When the chat HUD is rebuilt, the refresh handler swaps in the new visible lines, so
 * remove() deletes the current ones and not stale ones.
 */
package dev.telnezo.noba.utils.mc.chat

import dev.telnezo.noba.events.chat.ChatHudRefreshedEvent
import dev.telnezo.noba.mixins.accessors.ChatComponentAccessor
import dev.telnezo.noba.utils.mc.Client
import net.minecraft.class_2561
import net.minecraft.client.multiplayer.chat.GuiMessage as class_303
import java.util.Collections
import java.util.WeakHashMap

@JvmRecord
data class Message(
    val message: class_2561,
    val line: class_303,
    val visible: MutableList<class_303.class_7590>,
) {
    init {
        cache.add(this)
    }

    fun remove() {
        val accessor = Client.chat as ChatComponentAccessor
        accessor.allMessages.remove(line)
        val trimmedMessages = accessor.trimmedMessages
        visible.forEach(trimmedMessages::remove)
    }

    companion object {
        private val cache: MutableSet<Message> = Collections.newSetFromMap(WeakHashMap())

        init {
            ChatHudRefreshedEvent.EVENT.register(::onChatRefresh)
        }

        // Re-links each cached message to its visible lines after the chat is rebuilt
        private fun onChatRefresh(event: ChatHudRefreshedEvent) {
            for (message in cache) {
                message.visible.clear()
                // A message missing from the rebuilt map keeps an empty list, so a later remove()
                // only drops its stored line.
                val list = event.messages[message.line] ?: continue
                message.visible.addAll(list)
            }
        }
    }
}
