/*
 * Binds island metadata serialization to the shared Island.REGISTRY of keys.
 */
package dev.telnezo.noba.core.island

import dev.telnezo.noba.repo.util.MetadataSerializer

internal object IslandMetadataSerializer : MetadataSerializer(Island.REGISTRY)
