package dev.telnezo.noba.config.core

import dev.norlano.neptune.api.options.OptionBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** One config value with its default; config properties delegate to it, and the config screen binds to it. */
interface IMutableConfigEntry<T> {
    var value: T
    val default: T

    /** Whether something other than the user fixes this value (nothing does yet). */
    fun isOverridden(): Boolean

    fun reset() {
        value = default
    }

    class MutableDelegate<T>(val entry: IMutableConfigEntry<T>) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = entry.value
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            entry.value = value
        }
    }

    /**
     * The screen disables the option while the entry reports isOverridden; ConfigEntry never does.
     */
    class MutableConfigEntryBinding<T>(val entry: IMutableConfigEntry<T>) : OptionBinding<T> {
        val default: T
            /**
             * Without this name, the property getter and getDefault() would both compile to the
             * same JVM method, getDefault().
             */
            @JvmName("defaultValue") get() = entry.default

        override fun get(): T = entry.value
        override fun set(value: T) {
            entry.value = value
        }
        override fun isDisabled(): Boolean = entry.isOverridden()
        override fun getDefault(): T = entry.default
    }
}

internal class ConfigEntry<T>(defaultSupplier: () -> T) : IMutableConfigEntry<T> {
    override val default: T by lazy(defaultSupplier)
    /**
     * Reading default here forces the lazy supplier at construction, so a fresh entry starts at
     * its default.
     */
    override var value: T = default
    override fun isOverridden(): Boolean = false
}
