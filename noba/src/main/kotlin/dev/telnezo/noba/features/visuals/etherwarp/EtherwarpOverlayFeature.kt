package dev.telnezo.noba.features.visuals.etherwarp

/** Named by the generated module list only; its file is not in the tree. */
object EtherwarpOverlayFeature
