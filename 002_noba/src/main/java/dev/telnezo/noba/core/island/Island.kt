/*
 * Holds an island read from the repo's JSON, with display text, an API name and optional metadata
 * decoded through the island metadata registry. The companion keeps all loaded islands plus an
 * API-name lookup that is rebuilt on each repo reload event, so getByApiName returns null until
 * the first reload.
 */
package dev.telnezo.noba.core.island

import dev.telnezo.noba.events.meta.RepoReloadEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.repo.util.Metadata
import dev.telnezo.noba.repo.util.MetadataKey
import dev.telnezo.noba.repo.util.MetadataRegistry
import dev.telnezo.noba.utils.serializers.TextKSerializer
import kotlinx.serialization.Serializable
import net.minecraft.network.chat.Component

@Serializable
data class Island(
    @Serializable(with = TextKSerializer::class)
    val displayName: Component,
    val apiName: String,
    @Serializable(with = IslandMetadataSerializer::class)
    val metadata: Metadata = Metadata.EMPTY,
) {
    /**
     * Uses data-class equality, so every field, including metadata, must match the island held by
     * the Islands entry.
     */
    fun `is`(island: Islands): Boolean = this == island.island

    fun <T : Any> get(key: MetadataKey<T>): T? = metadata.get(key)

    companion object {
        val REGISTRY = MetadataRegistry()

        // Loads every *.json file under the repo's "islands" directory
        val ISLANDS by Repo.dir<Island>("islands", serializer())

        var BY_API_NAME: Map<String, Island> = mapOf()
            private set

        init {
            RepoReloadEvent.register { computeReverseLookups() }
        }

        private fun computeReverseLookups() {
            // If two islands share an apiName, the one iterated last wins.
            BY_API_NAME = ISLANDS.values.associateBy { it.apiName }
        }

        fun getByApiName(name: String): Island? = BY_API_NAME[name]
    }
}
