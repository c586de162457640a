package dev.telnezo.noba.features.chocolatefactory

/** Named by the generated module list only; its file is not in the tree. */
object ChocolateFactoryFeatures
