// Stand-in for a game registry (plain): entries by id.
package net.minecraft.core

import net.minecraft.resources.Identifier

interface Registry<T> : Iterable<T> {
    fun getKey(value: T): Identifier?
    fun getValue(id: Identifier): T?

    // intermediary names
    fun method_10221(value: T) = getKey(value)
    fun method_63535(id: Identifier) = getValue(id)
}

/** A registry with a default entry: every id gives a value. */
interface DefaultedRegistry<T> : Registry<T> {
    override fun getValue(id: Identifier): T
    override fun method_63535(id: Identifier): T = getValue(id)
}
