package dev.telnezo.noba.commands.debug

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.ChatComponent
import stubs.host.HostMain

/** Types a command and returns the chat lines it added, oldest first, with their § codes. */
fun typeForChat(command: String): List<String> {
    val chat = Minecraft.getInstance().gui.chat
    val before = chat.allMessages.size
    HostMain.type(command)
    // The count comes from allMessages and the lines from messages, newest first, hence reversed()
    // to get oldest first.
    return chat.messages.take(chat.allMessages.size - before).reversed().map(ChatComponent::legacy)
}
