package dev.telnezo.noba.features.dungeon

/** Named by the generated module list only; its file is not in the tree. */
object ReadyUpHighlightSelfFeature
