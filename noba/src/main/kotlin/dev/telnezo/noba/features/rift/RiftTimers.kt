package dev.telnezo.noba.features.rift

/** Named by the generated module list only; its file is not in the tree. */
object RiftTimers
