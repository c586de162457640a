package dev.telnezo.noba.utils.properties

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property holding its value only weakly: it reads null once the value was collected.
 */
fun <T> weakRef(initial: T? = null): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
    // Setting null drops the reference. A value collected later also reads as null.
    private var ref: WeakReference<T>? = initial?.let(::WeakReference)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        ref = value?.let(::WeakReference)
    }
}
