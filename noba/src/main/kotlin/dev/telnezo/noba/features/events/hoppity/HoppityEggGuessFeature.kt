package dev.telnezo.noba.features.events.hoppity

/** Named by the generated module list only; its file is not in the tree. */
object HoppityEggGuessFeature
