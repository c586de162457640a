/*
 * Holds a tracer line's optional colour and width, plus a default.
 */
package dev.telnezo.noba.utils.mc.poi

import dev.telnezo.noba.utils.NobaColor

data class Tracer(
    val color: NobaColor? = null,
    val lineWidth: Float = 2.0f,
) {
    companion object {
        val DEFAULT = Tracer()
    }
}
