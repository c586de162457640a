/*
 * Looks up the delegate behind the mutable property passed as receiver and returns the config
 * entry that delegate wraps. A caller gets the entry object itself, not the property's current
 * value.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.isAccessible

// Resolves the config entry backing the delegated color property
class BooleanWithColorColorEntryProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, Class.forName("dev.telnezo.noba.config.util.DelegatesKt"), "configEntryDelegate", "getConfigEntryDelegate(Lkotlin/reflect/KMutableProperty;)Ldev/telnezo/noba/config/core/IMutableConfigEntry;", 1
) {
    override fun get(): Any {
        val property = receiver as KMutableProperty<*>
        // getDelegate can only read delegates of accessible properties, so this has to run before
        // the lookup below.
        property.isAccessible = true
        // Member properties are read with NobaConfig as their receiver. Any other property kind
        // throws IllegalStateException.
        val delegate = when (property) {
            is KMutableProperty0<*> -> property.getDelegate()
            is KMutableProperty1<*, *> -> (property as KMutableProperty1<NobaConfig, *>).getDelegate(NobaConfig)
            else -> error("Unrecognized property type $property")
        }
        // A delegate of any other type fails here with IllegalArgumentException.
        require(delegate is IMutableConfigEntry.MutableDelegate<*>) {
            "Property is not using the expected IMutableConfigEntry delegate"
        }

        return delegate.entry as IMutableConfigEntry<*>
    }
}
