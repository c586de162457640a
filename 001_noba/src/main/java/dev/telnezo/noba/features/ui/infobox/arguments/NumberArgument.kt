/*
 * Holds a numeric InfoBox argument, compared by value as a data class.
 */
package dev.telnezo.noba.features.ui.infobox.arguments

data class NumberArgument(val value: Number) : Argument
