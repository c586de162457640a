/*
 * A mutable property reference bound to a SlayersConfig.Inferno instance. Its get and set go
 * straight to highlightHellionShield on that receiver.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class InfernoHighlightHellionShieldProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.Inferno::class.java, "highlightHellionShield", "getHighlightHellionShield()Z", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.Inferno).highlightHellionShield
    }

    /**
     * A null or non-Boolean value throws before the flag changes.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.Inferno).highlightHellionShield = value as Boolean
    }
}
