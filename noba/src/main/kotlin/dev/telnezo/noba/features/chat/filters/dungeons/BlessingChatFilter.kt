package dev.telnezo.noba.features.chat.filters.dungeons

import dev.telnezo.noba.features.chat.filters.IBuiltinChatFilter

/** Named by the generated chat filter list only; its file is not in the tree. */
object BlessingChatFilter : IBuiltinChatFilter
