/*
 * Ties the generic metadata serializer to the trophy metadata registry.
 */
package dev.telnezo.noba.core.fishing.trophy

import dev.telnezo.noba.repo.util.MetadataSerializer

object TrophyMetadataSerializer : MetadataSerializer(Trophies.METADATA_REGISTRY)
