package dev.telnezo.noba.features.mining

/** Named by the generated module list only; its file is not in the tree. */
object WormAlertFeature
