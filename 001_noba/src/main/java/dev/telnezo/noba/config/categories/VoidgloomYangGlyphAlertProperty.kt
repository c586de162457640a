/*
 * A mutable property reference bound to a SlayersConfig.Voidgloom instance. It reads and writes
 * that instance's yangGlyphAlert flag.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VoidgloomYangGlyphAlertProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.Voidgloom::class.java, "yangGlyphAlert", "getYangGlyphAlert()Z", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.Voidgloom).yangGlyphAlert
    }

    /**
     * A null or non-Boolean value throws instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.Voidgloom).yangGlyphAlert = value as Boolean
    }
}
