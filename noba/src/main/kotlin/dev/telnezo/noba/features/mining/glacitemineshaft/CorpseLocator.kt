package dev.telnezo.noba.features.mining.glacitemineshaft

/** Named by the generated module list only; its file is not in the tree. */
object CorpseLocator
