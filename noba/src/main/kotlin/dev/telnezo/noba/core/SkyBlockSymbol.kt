package dev.telnezo.noba.core

/** Named by the generated module list only; its file is not in the tree. */
class SkyBlockSymbol {
    companion object
}
