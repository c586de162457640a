package dev.telnezo.noba.features.crimsonisle

/** Named by the generated module list only; its file is not in the tree. */
object MinibossTimersFeature
