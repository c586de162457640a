/*
 * Same delegate lookup as the color variant, used for the boolean half of a boolean-with-color
 * option. The receiver property's delegate must be an IMutableConfigEntry.MutableDelegate, and its
 * entry is returned.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.isAccessible

// Resolves the config entry backing the delegated boolean property
class BooleanWithColorEntryProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, Class.forName("dev.telnezo.noba.config.util.DelegatesKt"), "configEntryDelegate", "getConfigEntryDelegate(Lkotlin/reflect/KMutableProperty;)Ldev/telnezo/noba/config/core/IMutableConfigEntry;", 1
) {
    override fun get(): Any {
        // A receiver that is not a mutable property throws ClassCastException.
        val property = receiver as KMutableProperty<*>
        property.isAccessible = true
        // Bound references (KMutableProperty0) need no receiver. Unbound member references
        // (KMutableProperty1) are resolved against NobaConfig.
        val delegate = when (property) {
            is KMutableProperty0<*> -> property.getDelegate()
            is KMutableProperty1<*, *> -> (property as KMutableProperty1<NobaConfig, *>).getDelegate(NobaConfig)
            else -> error("Unrecognized property type $property")
        }
        require(delegate is IMutableConfigEntry.MutableDelegate<*>) {
            "Property is not using the expected IMutableConfigEntry delegate"
        }

        // The cast is unchecked, so the entry's type argument is fixed only by the caller's own
        // cast.
        return delegate.entry as IMutableConfigEntry<*>
    }
}
