/*
 * Infobox functions exposing SkyBlock player data under their names and aliases in @Function. Each
 * reads SkyBlockAPI and returns a fallback when the value is null: 0, 0L, '7' or "Unknown".
 */
package dev.telnezo.noba.features.ui.infobox.functions.impl

import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.features.ui.infobox.functions.Function

@Function(aliases = ["skyblock_level"])
fun level() = SkyBlockAPI.level ?: 0

@Function(name = "level_color", aliases = ["skyblock_level_color", "level_colour", "skyblock_level_colour"])
fun levelColor() = SkyBlockAPI.getSkyBlockLevelColor().colorCode ?: '7'

@Function(aliases = ["skyblock_xp"])
fun xp() = SkyBlockAPI.xp ?: 0

@Function(aliases = ["skyblock_coins"])
fun coins() = SkyBlockAPI.coins ?: 0L

@Function(aliases = ["skyblock_bits"])
fun bits() = SkyBlockAPI.bits ?: 0L

@Function(aliases = ["skyblock_zone"])
fun zone(): String {
    return SkyBlockAPI.currentZone ?: "Unknown"
}

@Function(aliases = ["skyblock_island"])
fun island(): String {
    // The island's display name is used only while inSkyBlock() holds; otherwise, or with no
    // island, the result is "Unknown".
    return SkyBlockAPI.island
        ?.takeIf { SkyBlockAPI.inSkyBlock() }
        ?.displayName?.string ?: "Unknown"
}
