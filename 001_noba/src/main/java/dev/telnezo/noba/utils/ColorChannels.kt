/*
 * Holds one color as separate red, green, blue and alpha floats.
 */
package dev.telnezo.noba.utils

data class ColorChannels(val red: Float, val green: Float, val blue: Float, val alpha: Float)
