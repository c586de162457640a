/*
 * A mutable property reference bound to a SlayersConfig.Voidgloom instance. It reads and writes
 * that instance's highlightPhases flag.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VoidgloomHighlightPhasesProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.Voidgloom::class.java, "highlightPhases", "getHighlightPhases()Z", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.Voidgloom).highlightPhases
    }

    /**
     * Null or non-Boolean values throw rather than being stored.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.Voidgloom).highlightPhases = value as Boolean
    }
}
