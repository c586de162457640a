package dev.telnezo.noba.features.general

/** Named by the generated module list only; its file is not in the tree. */
object LegionDisplayFeature
