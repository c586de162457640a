package dev.telnezo.noba.features.slayers.voidgloom

/** Named by the generated module list only; its file is not in the tree. */
object VoidgloomSeraphFeatures
