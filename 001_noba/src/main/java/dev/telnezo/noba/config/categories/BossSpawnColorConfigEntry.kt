/*
 * Uses reflection to reach the IMutableConfigEntry behind a delegated property, so callers get the
 * color entry object itself instead of the property's current value.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import dev.telnezo.noba.utils.NobaColor
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.isAccessible

class BossSpawnColorConfigEntry(private val property: KMutableProperty<*>) {
    @Suppress("UNCHECKED_CAST")
    fun get(): IMutableConfigEntry<NobaColor> {
        property.isAccessible = true
        // Bound references such as entry::x carry their receiver; for member references the
        // delegate is read with the NobaConfig object as receiver, and any other kind fails with
        // error().
        val delegate = when (property) {
            is KMutableProperty0<*> -> property.getDelegate()
            is KMutableProperty1<*, *> -> (property as KMutableProperty1<Any, *>).getDelegate(NobaConfig)
            else -> error("Unrecognized property type $property")
        }
        require(delegate is IMutableConfigEntry.MutableDelegate<*>) {
            "Property is not using the expected IMutableConfigEntry delegate"
        }

        return delegate.entry as IMutableConfigEntry<NobaColor>
    }
}
