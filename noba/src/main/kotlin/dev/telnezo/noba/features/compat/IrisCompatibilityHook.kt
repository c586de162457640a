package dev.telnezo.noba.features.compat

/** Named by the generated module list only; its file is not in the tree. */
object IrisCompatibilityHook
