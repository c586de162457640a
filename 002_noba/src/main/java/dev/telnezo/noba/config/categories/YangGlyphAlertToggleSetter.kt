/*
 * Works as a class form of the toggle setters: invoking an instance passes the Boolean unchanged
 * to the binding it was built with.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding

class YangGlyphAlertToggleSetter(
    private val binding: BooleanWithColorBinding<*>,
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        binding.set(status)
    }
}
