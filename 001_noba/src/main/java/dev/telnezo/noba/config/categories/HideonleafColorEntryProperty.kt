/*
 * Turns a reflected mutable property into the IMutableConfigEntry that stores it by reading the
 * property's delegate. Callers wrap the property in this class as receiver, call get(), and cast
 * the untyped entry to the value type they need.
 */
package dev.telnezo.noba.config.categories

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.core.IMutableConfigEntry
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.isAccessible

// Resolves the config entry backing the delegated property held as receiver
class HideonleafColorEntryProperty(receiver: Any?) :
    PropertyReference0Impl(receiver,
        Class.forName("dev.telnezo.noba.config.util.DelegatesKt", false, HideonleafColorEntryProperty::class.java.classLoader),
        "configEntryDelegate",
        "getConfigEntryDelegate(Lkotlin/reflect/KMutableProperty;)Ldev/telnezo/noba/config/core/IMutableConfigEntry;",
        1) {

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        val property = receiver as KMutableProperty<*>
        // getDelegate refuses inaccessible delegate fields, so access is opened first.
        property.isAccessible = true

        // A bound or top-level property gives its delegate directly; a member property is read
        // against the NobaConfig object.
        val delegate = when (property) {
            is KMutableProperty0<*> -> property.getDelegate()
            is KMutableProperty1<*, *> -> (property as KMutableProperty1<Any?, *>).getDelegate(NobaConfig)
            else -> error("Unrecognized property type $property")
        }

        // A missing delegate (null) or one of another type stops here with
        // IllegalArgumentException.
        require(delegate is IMutableConfigEntry.MutableDelegate<*,*>) { "Property is not using the expected IMutableConfigEntry delegate" }

        return delegate.entry as IMutableConfigEntry<*>
    }
}
