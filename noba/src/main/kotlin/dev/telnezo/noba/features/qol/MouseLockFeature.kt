package dev.telnezo.noba.features.qol

/** Named by the generated module list only; its file is not in the tree. */
object MouseLockFeature
