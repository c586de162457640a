/*
 * Loads sea creatures from a repo directory and keeps name and literal spawn-message maps, rebuilt
 * on each repo reload event; nested objects give typed references by id.
 */
package dev.telnezo.noba.core.fishing

import dev.telnezo.noba.events.meta.RepoReloadEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.repo.util.Reference
import dev.telnezo.noba.repo.util.Stub

object SeaCreatures {
    val CREATURES by Repo.dir<SeaCreature>("data/fishing/sea_creatures", recursive = true)

    val Stub<SeaCreature>.real: SeaCreature? get() = CREATURES[id]

    var BY_NAME: Map<String, SeaCreature> = mapOf()
        private set
    var BY_SPAWN_MESSAGE: Map<String, SeaCreature> = mapOf()
        private set

    init {
        // Until the first reload event, both maps stay empty.
        RepoReloadEvent.register { computeReverseLookups() }
    }

    private fun computeReverseLookups() {
        BY_NAME = CREATURES.values.associateBy { it.name }
        // Regex creatures are left out because their message is a pattern; with duplicate keys,
        // the last creature wins.
        BY_SPAWN_MESSAGE = CREATURES.values.filterNot { it.spawnMessageRegex }.associateBy { it.spawnMessage }
    }

    fun getByName(name: String): SeaCreature? {
        return BY_NAME[name]
    }

    // Exact spawn messages are looked up first, regex-based ones are tried afterwards
    fun getBySpawnMessage(message: String): SeaCreature? {
        // Literal creatures have null regex, so only regex ones match; first in iteration order
        // wins.
        return BY_SPAWN_MESSAGE[message] ?: CREATURES.values.find { it.regex?.matches(message) ?: false }
    }

    fun SeaCreature.`is`(stub: Stub<SeaCreature>): Boolean = this == stub.real

    object JerrysWorkshop : Stub<SeaCreature> by Reference<SeaCreature>("jerrys_workshop") {
        val NUTCRACKER = Reference<SeaCreature>("jerrys_workshop/nutcracker")
    }

    object Special : Stub<SeaCreature> by Reference<SeaCreature>("special") {
        val CARROT_KING = Reference<SeaCreature>("special/carrot_king")
    }
}
