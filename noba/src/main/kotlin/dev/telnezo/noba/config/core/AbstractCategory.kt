package dev.telnezo.noba.config.core

import kotlin.properties.ReadOnlyProperty

/** A config category: its options are properties delegated to config entries, its sub-categories plain objects. */
abstract class AbstractCategory {
    /**
     * The default is captured once, so every read of it returns that same instance.
     */
    protected fun <T> option(default: T) = IMutableConfigEntry.MutableDelegate<T>(ConfigEntry { default })

    /**
     * The supplier runs when the entry is built, because the entry's initial value reads the
     * default.
     */
    protected fun <T> option(default: () -> T) = IMutableConfigEntry.MutableDelegate<T>(ConfigEntry(default))

    /**
     * The sub-category is returned as it is and is never copied or replaced.
     */
    protected fun <T : Any> category(category: T) = ReadOnlyProperty<Any?, T> { _, _ -> category }
}
