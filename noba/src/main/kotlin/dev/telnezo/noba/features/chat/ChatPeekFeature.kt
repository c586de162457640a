package dev.telnezo.noba.features.chat

/** Named by the generated module list only; its file is not in the tree. */
object ChatPeekFeature
