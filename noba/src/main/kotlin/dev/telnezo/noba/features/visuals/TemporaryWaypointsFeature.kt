package dev.telnezo.noba.features.visuals

/** Named by the generated module list only; its file is not in the tree. */
object TemporaryWaypointsFeature
