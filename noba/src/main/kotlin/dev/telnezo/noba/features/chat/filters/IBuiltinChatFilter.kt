package dev.telnezo.noba.features.chat.filters

/** Named by the generated chat filter list only; its file is not in the tree. */
interface IBuiltinChatFilter
