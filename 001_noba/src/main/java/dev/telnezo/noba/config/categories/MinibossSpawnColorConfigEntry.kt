/*
 * Gets the IMutableConfigEntry of colors that backs a delegated property, so the miniboss alert
 * color is bound as an entry rather than copied as a value.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import dev.telnezo.noba.utils.NobaColor
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.isAccessible

class MinibossSpawnColorConfigEntry(private val property: KMutableProperty<*>) {
    @Suppress("UNCHECKED_CAST")
    fun get(): IMutableConfigEntry<NobaColor> {
        property.isAccessible = true
        val delegate = when (property) {
            is KMutableProperty0<*> -> property.getDelegate()
            is KMutableProperty1<*, *> -> (property as KMutableProperty1<Any, *>).getDelegate(NobaConfig)
            else -> error("Unrecognized property type $property")
        }
        // Properties without a delegate give null and fail this check, as do delegates of other
        // classes; the NobaColor type argument below is not checked at runtime.
        require(delegate is IMutableConfigEntry.MutableDelegate<*>) {
            "Property is not using the expected IMutableConfigEntry delegate"
        }

        return delegate.entry as IMutableConfigEntry<NobaColor>
    }
}
