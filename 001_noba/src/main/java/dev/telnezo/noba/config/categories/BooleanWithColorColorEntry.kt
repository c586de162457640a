/*
 * Finds the IMutableConfigEntry behind a config property by reading the property's Kotlin delegate
 * through reflection.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.isAccessible

class BooleanWithColorColorEntry(private val receiver: Any) {
    @Suppress("UNCHECKED_CAST")
    fun get(): IMutableConfigEntry<*> {
        // receiver must be a mutable property reference, or this cast throws ClassCastException.
        val property = receiver as KMutableProperty<*>
        property.isAccessible = true
        // Bound or top-level references need no receiver, and member references are read against
        // NobaConfig. Any other kind throws IllegalStateException.
        val delegate = when (property) {
            is KMutableProperty0<*> -> property.getDelegate()
            is KMutableProperty1<*, *> -> (property as KMutableProperty1<NobaConfig, *>).getDelegate(NobaConfig)
            else -> error("Unrecognized property type $property")
        }
        // A missing delegate or another delegate type fails with IllegalArgumentException.
        require(delegate is IMutableConfigEntry.MutableDelegate<*>) { "Property is not using the expected IMutableConfigEntry delegate" }
        return delegate.entry as IMutableConfigEntry<*>
    }
}
