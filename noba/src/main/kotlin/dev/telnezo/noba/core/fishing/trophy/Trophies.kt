package dev.telnezo.noba.core.fishing.trophy

import dev.telnezo.noba.repo.util.MetadataRegistry

object Trophies {
    /**
     * This registry holds the trophy metadata keys, and PITY is created in it under the key
     * "pity".
     */
    val METADATA_REGISTRY = MetadataRegistry()

    /** Per-trophy pity counts that replace a rarity's default. */
    val PITY = METADATA_REGISTRY.create<Map<TrophyRarity, Int>>("pity")
}
