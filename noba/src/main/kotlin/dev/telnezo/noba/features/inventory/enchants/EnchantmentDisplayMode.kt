package dev.telnezo.noba.features.inventory.enchants

/** How enchantment tooltips lay out their enchantments. */
enum class EnchantmentDisplayMode { NORMAL, COMPACT, LINES }
