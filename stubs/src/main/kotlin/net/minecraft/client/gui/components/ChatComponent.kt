// Stand-in for the chat HUD: keeps its lines and prints each one as it is added.
package net.minecraft.client.gui.components

import net.minecraft.network.chat.Component

class ChatComponent {
    val messages = ArrayList<Component>()

    fun addClientSystemMessage(message: Component) = addMessage(message)

    fun addMessage(message: Component) {
        messages.add(0, message)
        println("[chat] " + message.getString())
    }
}
