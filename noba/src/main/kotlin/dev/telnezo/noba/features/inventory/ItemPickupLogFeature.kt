package dev.telnezo.noba.features.inventory

/** Named by the generated module list only; its file is not in the tree. */
object ItemPickupLogFeature
