@file:JvmName("StateKt")

package dev.telnezo.noba.utils.render

import dev.telnezo.noba.ducks.StateDataHolder
import net.minecraft.client.renderer.entity.state.EntityRenderState
import net.minecraft.world.entity.Entity

/**
 * Checks if the map contains the provided [key].
 */
operator fun StateDataHolder.contains(key: StateKey<*>): Boolean =
    `noba$getData`().contains(key)

/**
 * Gets the data of the provided [key] if it exists, or `null` otherwise.
 */
operator fun <T> StateDataHolder.get(key: StateKey<T>): T? =
    `noba$getData`()[key]

/**
 * Gets the data of the provided [key] if it exists, or null, and throws an [IllegalStateException] with the provided
 * [errorMessage] otherwise. This function should be used when the state is expected to be initialized at
 * this point.
 *
 * State is expected to always be extracted, and thus this throw should be only used as a safety measure.
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> StateDataHolder.getOrThrow(key: StateKey<T>, errorMessage: () -> String = { "$key was not extracted" }): T {
    // Tests presence rather than null, so a key stored with a null value passes and returns null
    // cast to T.
    check(contains(key), errorMessage)
    return get(key) as T
}

/**
 * Safely gets the data of the provided [key] from the map. If the key does not exist, returns the provided
 * [defaultValue].
 */
fun <T> StateDataHolder.getOrDefault(key: StateKey<T>, defaultValue: T): T =
    `noba$getData`().getOrDefault(key, defaultValue)

/**
 * Safely gets the data of the provided [key] from the map. If the key does not exist, calls the provided
 * [initializer] function and puts the result in the map, and then returns it.
 */
fun <T> StateDataHolder.getOrPut(key: StateKey<T>, initializer: () -> T): T =
    `noba$getData`().getOrPut(key, initializer)

/**
 * Sets the provided [key] to the provided [value] in the state data map.
 */
operator fun <T> StateDataHolder.set(key: StateKey<T>, value: T) {
    // Overwrites any previous value for the key.
    `noba$getData`()[key] = value
}

/**
 * Removes the provided [key] from the data map, returning the value if it existed, or null otherwise.
 *
 * @return The removed value if it existed, or null otherwise
 */
fun <T> StateDataHolder.remove(key: StateKey<T>): T? =
    `noba$getData`().remove(key)

/**
 * Copies the state data for the provided [key] from the given [entity] into this entity state.
 */
fun <T> EntityRenderState.copyFrom(entity: Entity, key: StateKey<T>) {
    // Reads from the entity's own data map and writes into this render state's map, so state
    // extracted per frame mirrors the entity.
    val map = `noba$getData`()
    val entityMap = entity.`noba$getData`()
    // Only the single given key is copied; other entries in this state are left as they are.
    map.copyFrom(key, entityMap)
}
