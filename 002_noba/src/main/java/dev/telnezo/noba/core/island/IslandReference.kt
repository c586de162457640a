/*
 * Refers to an island by its ISLANDS map key and looks it up again on every access; an unknown
 * name gives null, and both location checks then return false.
 */
package dev.telnezo.noba.core.island

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class IslandReference(val name: String) {
    val island: Island? get() = Island.ISLANDS[name]

    val onIsland: Boolean get() = island?.let { Islands.isOnIsland(it) } ?: false
    val onIslandOrStranded: Boolean get() = island?.let { Islands.isOnIslandOrStranded(it) } ?: false
}
