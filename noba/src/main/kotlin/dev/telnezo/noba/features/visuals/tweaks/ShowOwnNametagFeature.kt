package dev.telnezo.noba.features.visuals.tweaks

/** Named by the generated module list only; its file is not in the tree. */
object ShowOwnNametagFeature
