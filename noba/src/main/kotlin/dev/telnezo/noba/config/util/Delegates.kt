package dev.telnezo.noba.config.util

import dev.telnezo.noba.config.core.IMutableConfigEntry
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.jvm.isAccessible

/** The config entry behind a bound config property (one delegated to an [IMutableConfigEntry.MutableDelegate]). */
@Suppress("UNCHECKED_CAST")
val <T> KMutableProperty<T>.configEntryDelegate: IMutableConfigEntry<T>
    get() {
        // Reflection refuses getDelegate on the private delegate field unless access is switched
        // on first.
        isAccessible = true
        // Only bound or top-level references pass this cast; an unbound Class::prop is not
        // KMutableProperty0 and throws.
        val delegate = (this as KMutableProperty0<T>).getDelegate() as? IMutableConfigEntry.MutableDelegate<T>
            ?: throw IllegalArgumentException("$this is not delegated to a config entry")
        return delegate.entry
    }
