/*
 * Builds an OptionBinding for a mutable property by reflectively fetching its Kotlin delegate and
 * binding to that delegate's entry, failing when the property is not delegated to
 * IMutableConfigEntry.MutableDelegate.
 */
package dev.telnezo.noba.config

import dev.norlano.neptune.api.PropertyInterface
import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.core.IMutableConfigEntry
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.isAccessible

// Binds properties delegated to IMutableConfigEntry.MutableDelegate directly to their entry.
@Suppress("UNCHECKED_CAST")
internal object ConfigEntryPropertyInterface : PropertyInterface {
    override fun <T> createBinding(config: Any, property: KMutableProperty<T>): OptionBinding<T> {
        // Kotlin reflection refuses to read a private delegate field unless the property is made
        // accessible first.
        property.isAccessible = true

        // Non-delegated properties yield a null delegate, so they also fail the cast and throw
        // IllegalArgumentException.
        val delegate = when(property) {
            is KMutableProperty0<T> -> property.getDelegate()
            // KMutableProperty1 reads the delegate held by the config object the option is bound to.
            is KMutableProperty1<*, *> -> (property as KMutableProperty1<Any, T>).getDelegate(config)
            else -> throw IllegalStateException("Unrecognized property type $property")
        } as? IMutableConfigEntry.MutableDelegate<T> ?: throw IllegalArgumentException("Property is not using the expected IMutableConfigEntry delegate")

        // Only the delegate's entry is handed on; the property and delegate are not kept.
        return IMutableConfigEntry.MutableConfigEntryBinding(delegate.entry)
    }
}
