package dev.telnezo.noba.features.ui.infobox.arguments

/**
 * One parsed argument of an info box function call.
 */
sealed interface Argument
