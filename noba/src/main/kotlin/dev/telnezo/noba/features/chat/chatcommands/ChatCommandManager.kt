package dev.telnezo.noba.features.chat.chatcommands

abstract class ChatCommandManager {
    companion object {
        /** Players whose chat commands are ignored. */
        val IGNORE_LIST = mutableListOf<String>()
    }
}
