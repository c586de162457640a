/*
 * Models a serializable attribute record and looks attributes up in a list read from
 * attributes/shards.json; rarity comes from the ID's first letter, and an unknown letter or an
 * empty ID throws.
 */
package dev.telnezo.noba.core

import dev.telnezo.noba.repo.Repo
import kotlinx.serialization.Serializable

@Serializable
data class Attribute(val id: String, val name: String, val bazaarProduct: String? = null) {
    companion object {
        val DATA by Repo.list("attributes/shards.json", serializer())

        /**
         * Matching is exact and case-sensitive; duplicates yield the first list entry, and no
         * match yields null.
         */
        fun getByName(name: String): Attribute? = DATA.find { it.name == name }

        fun getById(id: String): Attribute? = DATA.find { it.id == id }
    }

    // The first letter of the ID encodes the rarity
    val rarity: Rarity
        get() = when (id.first()) {
            'C' -> Rarity.COMMON
            'U' -> Rarity.UNCOMMON
            'R' -> Rarity.RARE
            'E' -> Rarity.EPIC
            'L' -> Rarity.LEGENDARY
            'M' -> Rarity.MYTHIC
            else -> error("Can't determine attribute rarity from ID! (${id.first()})")
        }
}
