package dev.telnezo.noba.core.enchantments

import dev.telnezo.noba.core.items.ItemTypeReference
import dev.telnezo.noba.repo.util.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A very basic enchantment, solely to provide enchantment data.
 */
@Serializable
@SerialName("standard")
data class BasicEnchantment(
    override val id: String,
    override val name: String,
    override val max: Int,

    override val good: Int,
    override val average: Int = good,

    override val applicableTo: List<ItemTypeReference> = emptyList(),
    override val exclusiveToItems: List<String> = emptyList(),
    override val conflicts: List<String> = emptyList(),
    override val overrides: List<EnchantmentOverride> = emptyList(),

    @Serializable(with = EnchantmentMetadataSerializer::class)
    override val metadata: Metadata = Metadata.EMPTY,
) : AbstractEnchantment()
