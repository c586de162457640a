package dev.telnezo.noba.core.stats

/** Named by the generated module list; nothing in the first commit reads it. */
object SkyBlockStats
