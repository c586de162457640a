/*
 * Serializable sea creature data, matched by a spawn message.
 */
package dev.telnezo.noba.core.fishing

import dev.telnezo.noba.core.Rarity
import kotlinx.serialization.Serializable

@Serializable
data class SeaCreature(
    val name: String,
    val rarity: Rarity,
    val spawnMessage: String,
    val spawnMessageRegex: Boolean = false,
) {
    /**
     * Compiled once on first access; null for literal messages.
     */
    val regex: Regex? by lazy { if (spawnMessageRegex) spawnMessage.toRegex() else null }
}
