package dev.telnezo.noba.api.skyblock.events

import dev.telnezo.noba.core.island.Island
import dev.telnezo.noba.utils.NobaVec

/** Hoppity's Hunt: the egg locations an island's repo file holds in its metadata. */
object HoppityAPI {
    /**
     * The metadata key under which an island's repo file holds its egg positions.
     */
    val EGGS = Island.REGISTRY.create<List<NobaVec>>("hoppity_eggs")

    val Island.eggs: List<NobaVec>? get() = get(EGGS)
}
