package dev.telnezo.noba.core

/** Named by the generated module list (`SkyBlockSymbol.Companion`); nothing in the first commit reads it. */
class SkyBlockSymbol {
    /**
     * This empty companion has no members, so referring to it only loads the class.
     */
    companion object
}
