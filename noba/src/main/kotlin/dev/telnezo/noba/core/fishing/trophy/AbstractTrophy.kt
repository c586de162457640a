package dev.telnezo.noba.core.fishing.trophy

import dev.telnezo.noba.core.Rarity
import dev.telnezo.noba.repo.util.Metadata
import kotlinx.serialization.Serializable
import net.minecraft.network.chat.Component

/** A trophy (fish or frog), told apart by its serial name. */
@Serializable
sealed class AbstractTrophy {
    abstract val name: String
    /**
     * This is the item Rarity, while pity counts are keyed by TrophyRarity instead.
     */
    abstract val rarity: Rarity
    abstract val metadata: Metadata
    abstract val displayName: Component
}
