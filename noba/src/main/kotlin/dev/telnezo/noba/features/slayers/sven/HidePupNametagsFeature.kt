package dev.telnezo.noba.features.slayers.sven

/** Named by the generated module list only; its file is not in the tree. */
object HidePupNametagsFeature
