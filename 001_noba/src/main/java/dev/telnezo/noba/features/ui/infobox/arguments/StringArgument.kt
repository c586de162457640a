/*
 * Holds a text InfoBox argument, compared by value as a data class.
 */
package dev.telnezo.noba.features.ui.infobox.arguments

data class StringArgument(val value: String) : Argument
