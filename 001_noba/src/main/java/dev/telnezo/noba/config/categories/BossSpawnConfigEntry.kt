/*
 * Finds the IMutableConfigEntry that backs a delegated Boolean property by reading the property's
 * delegate through Kotlin reflection.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.isAccessible

class BossSpawnConfigEntry(private val property: KMutableProperty<*>) {
    @Suppress("UNCHECKED_CAST")
    fun get(): IMutableConfigEntry<Boolean> {
        // Without this, reading a private delegate field throws instead of returning it.
        property.isAccessible = true
        val delegate = when (property) {
            is KMutableProperty0<*> -> property.getDelegate()
            is KMutableProperty1<*, *> -> (property as KMutableProperty1<Any, *>).getDelegate(NobaConfig)
            else -> error("Unrecognized property type $property")
        }
        // Only MutableDelegate exposes its entry, so any other delegate, or a plain property,
        // stops here with IllegalArgumentException.
        require(delegate is IMutableConfigEntry.MutableDelegate<*>) {
            "Property is not using the expected IMutableConfigEntry delegate"
        }

        return delegate.entry as IMutableConfigEntry<Boolean>
    }
}
