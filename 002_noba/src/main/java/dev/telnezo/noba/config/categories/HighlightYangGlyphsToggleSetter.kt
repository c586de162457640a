/*
 * Adapts a BooleanWithColorBinding into a Boolean callback that writes each received value
 * straight into the binding.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding

class HighlightYangGlyphsToggleSetter(
    private val binding: BooleanWithColorBinding<*>,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        binding.set(value)
    }
}
