package dev.telnezo.noba.features.fishing

/** Named by the generated module list only; its file is not in the tree. */
object HideOtherBobbersFeature
