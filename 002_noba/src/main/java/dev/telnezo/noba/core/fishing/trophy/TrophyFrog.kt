/*
 * Defines a trophy type stored as "frog", with a name, a rarity and metadata read through the
 * trophy metadata serializer. Metadata defaults to empty when it is omitted.
 */
package dev.telnezo.noba.core.fishing.trophy

import dev.telnezo.noba.core.Rarity
import dev.telnezo.noba.core.Rarity.Companion.rarityFormatted
import dev.telnezo.noba.repo.util.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.minecraft.network.chat.Component

@Serializable
@SerialName("frog")
data class TrophyFrog(
    override val name: String,
    override val rarity: Rarity,
    @Serializable(with = TrophyMetadataSerializer::class)
    override val metadata: Metadata = Metadata.EMPTY,
) : AbstractTrophy() {
    /**
     * Built once, on first access. It sits outside the constructor, so it plays no part in the
     * data class's equals or hashCode.
     */
    override val displayName: Component by lazy { Component.literal(name).apply { rarityFormatted(rarity) } }
}
