/*
 * A mutable property reference bound to a SlayersConfig.Voidgloom instance. It reads and writes
 * that instance's yangGlyphAlertColor as a NobaColor.Opaque.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.utils.NobaColor
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VoidgloomYangGlyphAlertColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.Voidgloom::class.java, "yangGlyphAlertColor", "getYangGlyphAlertColor-MSOmwpw()I", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.Voidgloom).yangGlyphAlertColor
    }

    /**
     * Only a NobaColor.Opaque is accepted. Null or other types throw before assignment.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.Voidgloom).yangGlyphAlertColor = value as NobaColor.Opaque
    }
}
