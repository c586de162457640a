/*
 * Reads and writes island metadata using the keys registered in Island.REGISTRY.
 */
package dev.telnezo.noba.core.island

import dev.telnezo.noba.repo.util.MetadataSerializer

internal object IslandMetadataSerializer : MetadataSerializer(Island.REGISTRY)
