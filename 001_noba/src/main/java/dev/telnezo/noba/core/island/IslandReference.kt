/*
 * Holds an island name inline and resolves it through Island.ISLANDS on every access, caching
 * nothing.
 */
package dev.telnezo.noba.core.island

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class IslandReference(val name: String) {
    val island: Island?
        get() = Island.ISLANDS[name]

    val onIsland: Boolean
        get() {
            // An unknown name yields false instead of failing, and the same rule holds below.
            val island = Island.ISLANDS[name] ?: return false
            return with(Islands) { island.onIsland }
        }

    val onIslandOrStranded: Boolean
        get() {
            val island = Island.ISLANDS[name] ?: return false
            return with(Islands) { island.onIslandOrStranded }
        }
}
