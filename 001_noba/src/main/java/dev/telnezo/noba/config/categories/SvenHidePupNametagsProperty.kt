/*
 * A mutable property reference bound to a SlayersConfig.Sven instance. It reads and writes that
 * instance's hidePupNametags flag.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.configs.SlayersConfig
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SvenHidePupNametagsProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SlayersConfig.Sven::class.java, "hidePupNametags", "getHidePupNametags()Z", 0) {
    override fun get(): Any {
        return (receiver as SlayersConfig.Sven).hidePupNametags
    }

    /**
     * Null or non-Boolean values throw rather than being stored.
     */
    override fun set(value: Any?) {
        (receiver as SlayersConfig.Sven).hidePupNametags = value as Boolean
    }
}
