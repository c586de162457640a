/*
 * Writes a color chosen in the widget into the color half of a BooleanWithColorBinding.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.util.neptune.BooleanWithColorBinding
import dev.telnezo.noba.utils.NobaColor

class HideonleafColorSetter(private val binding: BooleanWithColorBinding<NobaColor>) : Function1<NobaColor, Unit> {
    override fun invoke(value: NobaColor) {
        // Stored colors are always opaque
        val color = if (value is NobaColor.Opaque) value else NobaColor.Opaque(value.rgb)
        binding.set(color)
    }
}
