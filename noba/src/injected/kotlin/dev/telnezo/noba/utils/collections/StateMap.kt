package dev.telnezo.noba.utils.collections

import dev.telnezo.noba.utils.render.StateKey

/**
 * Per-object data addressed by [StateKey]s, held by entities, entity render states and the level render state
 * through the StateDataHolder duck.
 */
class StateMap {
    private val map = HashMap<StateKey<*>, Any?>()

    operator fun contains(key: StateKey<*>): Boolean = key in map

    /**
     * A null result means either an absent key or a stored null. Use contains to tell them apart.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: StateKey<T>): T? = map[key] as T?

    @Suppress("UNCHECKED_CAST")
    fun <T> getOrDefault(key: StateKey<T>, defaultValue: T): T = if(key in map) map[key] as T else defaultValue

    /**
     * Kotlin's getOrPut treats a stored null as absent, so the initializer runs again for a key
     * holding null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrPut(key: StateKey<T>, initializer: () -> T): T = map.getOrPut(key, initializer) as T

    operator fun <T> set(key: StateKey<T>, value: T) {
        map[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> remove(key: StateKey<T>): T? = map.remove(key) as T?

    /** Copies [key]'s entry from [other], or drops it here when [other] has none. */
    fun <T> copyFrom(key: StateKey<T>, other: StateMap) {
        if(key in other) map[key] = other.map[key] else map.remove(key)
    }

    fun clear() = map.clear()

    /**
     * A live view of the backing map, not a copy.
     */
    val values: Collection<Any?> get() = map.values
}
