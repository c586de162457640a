/*
 * A mutable property reference bound to a SlayersConfig.CompactMessagesConfig instance. It reads
 * and writes that instance's enabled flag.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CompactMessagesEnabledProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.CompactMessagesConfig::class.java, "enabled", "getEnabled()Z", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.CompactMessagesConfig).enabled
    }

    /**
     * A null or non-Boolean value throws instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.CompactMessagesConfig).enabled = value as Boolean
    }
}
