/*
 * A mutable property reference bound to a SlayersConfig.Voidgloom instance. Its get and set go
 * straight to that instance's highlightYangGlyphs flag.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VoidgloomHighlightYangGlyphsProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.Voidgloom::class.java, "highlightYangGlyphs", "getHighlightYangGlyphs()Z", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.Voidgloom).highlightYangGlyphs
    }

    /**
     * A null or non-Boolean value throws instead of being assigned.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.Voidgloom).highlightYangGlyphs = value as Boolean
    }
}
