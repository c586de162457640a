/*
 * Models an island read from repo JSON, with display text, API name and typed metadata. The
 * companion loads every island file through a repo source registered with RepoManager, then caches
 * a map from API name to island derived from it.
 */
package dev.telnezo.noba.core.island

import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.repo.impl.DirectoryRepoData
import dev.telnezo.noba.repo.util.Metadata
import dev.telnezo.noba.repo.util.MetadataKey
import dev.telnezo.noba.repo.util.MetadataRegistry
import dev.telnezo.noba.utils.properties.Cached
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
    fun <T : Any> get(key: MetadataKey<T>): T? = metadata[key]
    /**
     * Uses data-class equality, so every field, metadata included, must match.
     */
    infix fun `is`(island: Islands): Boolean = this == island.island

    companion object {
        val REGISTRY = MetadataRegistry()

        val ISLANDS by DirectoryRepoData(
            Island::class.simpleName!!,
            "islands",
            serializer(),
            "*.json",
            false,
        ).also { RepoManager.register(it) }

        /**
         * When two islands share an API name, the last one wins.
         */
        val API_TO_ISLAND by Cached.delegating({ISLANDS}) { islands ->
            islands?.values?.associateBy { it.apiName }
        }
    }
}
