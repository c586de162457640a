package dev.telnezo.noba.features.ui.infobox.arguments

/**
 * Argument holding a `true` or `false` literal.
 */
data class BooleanArgument(val value: Boolean) : Argument
