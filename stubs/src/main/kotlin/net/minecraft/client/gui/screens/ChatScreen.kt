// Stand-in for the chat screen (plain): a screen opened with the text already typed.
package net.minecraft.client.gui.screens

import net.minecraft.network.chat.Component

open class ChatScreen(val initial: String) : Screen(Component.translatable("chat_screen.title"))
