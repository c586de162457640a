/*
 * A mutable property reference bound to a SlayersConfig.Voidgloom instance. Its get and set go to
 * that instance's lineToGlyph flag.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VoidgloomLineToGlyphProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.Voidgloom::class.java, "lineToGlyph", "getLineToGlyph()Z", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.Voidgloom).lineToGlyph
    }

    /**
     * Null or non-Boolean values throw rather than being stored.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.Voidgloom).lineToGlyph = value as Boolean
    }
}
