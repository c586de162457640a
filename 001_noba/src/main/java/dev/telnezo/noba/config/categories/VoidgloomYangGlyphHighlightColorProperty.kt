/*
 * A mutable property reference bound to a SlayersConfig.Voidgloom instance. It reads and writes
 * that instance's yangGlyphHighlightColor as a NobaColor.Opaque.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.utils.NobaColor
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VoidgloomYangGlyphHighlightColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.Voidgloom::class.java, "yangGlyphHighlightColor", "getYangGlyphHighlightColor-MSOmwpw()I", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.Voidgloom).yangGlyphHighlightColor
    }

    /**
     * The value must be a NobaColor.Opaque. Anything else, including null, throws before the field
     * changes.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.Voidgloom).yangGlyphHighlightColor = value as NobaColor.Opaque
    }
}
