/*
 * Models the "ultimate" kind of enchantment as a serializable data class, with its metadata read
 * through EnchantmentMetadataSerializer.
 */
package dev.telnezo.noba.core.enchantments

import dev.telnezo.noba.core.items.ItemTypeReference
import dev.telnezo.noba.repo.util.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lists and metadata default to empty, so serialized data may omit them.
 */
@Serializable
@SerialName("ultimate")
data class UltimateEnchantment(
    override val id: String,
    override val name: String,
    override val max: Int,
    override val applicableTo: List<ItemTypeReference> = emptyList(),
    override val exclusiveToItems: List<String> = emptyList(),
    override val conflicts: List<String> = emptyList(),
    override val overrides: List<EnchantmentOverride> = emptyList(),
    @Serializable(with = EnchantmentMetadataSerializer::class)
    override val metadata: Metadata = Metadata.EMPTY,
) : AbstractEnchantment() {
    // -1 unless the serialized data provides a value
    override val good: Int = -1
    /**
     * Like good, average is declared in the body rather than the constructor, so code that
     * constructs this class cannot set it.
     */
    override val average: Int = -1
}
