/*
 * A mutable property reference bound to a SlayersConfig.Voidgloom instance, covering
 * nukekubiFixationHighlightColor. NukekubiFixationsBinding uses it as the color half of its
 * option.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.utils.NobaColor
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VoidgloomNukekubiFixationHighlightColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.Voidgloom::class.java, "nukekubiFixationHighlightColor", "getNukekubiFixationHighlightColor-MSOmwpw()I", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.Voidgloom).nukekubiFixationHighlightColor
    }

    /**
     * The value must be a NobaColor.Opaque. Anything else, including null, throws before the field
     * changes.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.Voidgloom).nukekubiFixationHighlightColor = value as NobaColor.Opaque
    }
}
