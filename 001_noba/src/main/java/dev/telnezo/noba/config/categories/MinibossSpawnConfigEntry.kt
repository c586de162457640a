/*
 * Returns the IMutableConfigEntry of Booleans behind a delegated property, such as the miniboss
 * spawn toggle, by reflecting on the property's delegate.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.isAccessible

class MinibossSpawnConfigEntry(private val property: KMutableProperty<*>) {
    @Suppress("UNCHECKED_CAST")
    fun get(): IMutableConfigEntry<Boolean> {
        property.isAccessible = true
        // getDelegate() serves bound references; for member references the delegate is taken with
        // the NobaConfig object as receiver.
        val delegate = when (property) {
            is KMutableProperty0<*> -> property.getDelegate()
            is KMutableProperty1<*, *> -> (property as KMutableProperty1<Any, *>).getDelegate(NobaConfig)
            else -> error("Unrecognized property type $property")
        }
        require(delegate is IMutableConfigEntry.MutableDelegate<*>) {
            "Property is not using the expected IMutableConfigEntry delegate"
        }

        return delegate.entry as IMutableConfigEntry<Boolean>
    }
}
