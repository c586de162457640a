/*
 * Models a serializable trophy fish, written under the "fish" tag, whose metadata uses a custom
 * serializer and whose display text is built once, on first read.
 */
package dev.telnezo.noba.core.fishing.trophy

import dev.telnezo.noba.core.Rarity
import dev.telnezo.noba.repo.util.Metadata
import dev.telnezo.noba.utils.mc.text.obfuscated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.minecraft.network.chat.Component

@Serializable
@SerialName("fish")
data class TrophyFish(
    override val name: String,
    override val rarity: Rarity,
    @Serializable(with = TrophyMetadataSerializer::class)
    override val metadata: Metadata = Metadata.EMPTY,
) : AbstractTrophy() {
    /**
     * The lazy delegate builds the Component once per instance and reuses it afterwards.
     */
    override val displayName: Component by lazy {
        Component.literal(name).apply {
            if (name.startsWith("Obfuscated")) obfuscated()
            with(Rarity) { rarityFormatted(rarity) }
        }
    }
}
