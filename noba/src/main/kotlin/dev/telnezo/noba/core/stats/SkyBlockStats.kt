package dev.telnezo.noba.core.stats

/** Named by the generated module list only; its file is not in the tree. */
object SkyBlockStats
