package dev.telnezo.noba.utils

/**
 * Patterns several features match.
 */
object CommonPatterns {
    /** Titles of the storage menus: "Storage", "Ender Chest (1/9)" and "Jumbo Backpack (Slot #1)" (`type`, `page`). */
    val STORAGE_REGEX = Regex("^(?:Storage|(?<type>Ender Chest|\\w+ Backpack) \\((?:Slot #)?(?<page>\\d+)(?:/\\d+)?\\))$")
}
