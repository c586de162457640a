package dev.telnezo.noba.features.chat.chatcommands.impl

/** Named by the generated module list only; its file is not in the tree. */
object DMCommands
