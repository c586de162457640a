/*
 * A mutable property reference bound to a SlayersConfig.Voidgloom instance, covering
 * highlightNukekubiFixations. NukekubiFixationsBinding uses it as the boolean half of its option.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VoidgloomHighlightNukekubiFixationsProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.Voidgloom::class.java, "highlightNukekubiFixations", "getHighlightNukekubiFixations()Z", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.Voidgloom).highlightNukekubiFixations
    }

    /**
     * A null or non-Boolean value throws instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.Voidgloom).highlightNukekubiFixations = value as Boolean
    }
}
