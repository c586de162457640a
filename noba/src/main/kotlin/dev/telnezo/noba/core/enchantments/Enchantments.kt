package dev.telnezo.noba.core.enchantments

import dev.telnezo.noba.repo.Repo

/**
 * Lookups by display name scan every value of this map, as EnchantmentExtractor does.
 */
object Enchantments {
    /** Every enchantment the repo knows, by its SkyBlock id (the key in an item's `enchantments` data). */
    val ENCHANTMENTS by Repo.map<AbstractEnchantment>("data/enchantments.json", name = "Enchantments")
}
