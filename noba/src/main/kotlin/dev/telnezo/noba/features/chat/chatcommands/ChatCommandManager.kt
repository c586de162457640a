package dev.telnezo.noba.features.chat.chatcommands

import dev.telnezo.noba.core.storage.DataStorage

abstract class ChatCommandManager {
    /**
     * IGNORE_LIST is one list shared across all profiles, stored under data rather than profiles.
     */
    companion object {
        /** Players whose chat commands are ignored; stored in `data/ignore_list.json`. */
        val IGNORE_LIST: MutableList<String> by DataStorage.singleton<MutableList<String>>("ignore_list.json") { mutableListOf() }
    }
}
