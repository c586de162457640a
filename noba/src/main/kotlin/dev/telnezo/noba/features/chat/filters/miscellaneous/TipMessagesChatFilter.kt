package dev.telnezo.noba.features.chat.filters.miscellaneous

/** Named by the generated module list only; its file is not in the tree. */
object TipMessagesChatFilter
