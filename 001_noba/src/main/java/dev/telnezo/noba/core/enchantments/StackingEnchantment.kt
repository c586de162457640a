/*
 * Declares an enchantment kind serialized under the "stacking" tag, whose score levels come from
 * its list of tiers and not from explicit overrides.
 */
package dev.telnezo.noba.core.enchantments

import dev.telnezo.noba.core.items.ItemTypeReference
import dev.telnezo.noba.repo.util.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stacking")
data class StackingEnchantment(
    override val id: String,
    override val name: String,
    val nbtKey: String,
    val tiers: List<Int>,
    override val applicableTo: List<ItemTypeReference> = emptyList(),
    override val exclusiveToItems: List<String> = emptyList(),
    override val conflicts: List<String> = emptyList(),
    @Serializable(with = EnchantmentMetadataSerializer::class)
    override val metadata: Metadata = Metadata.EMPTY,
) : AbstractEnchantment() {
    /**
     * A getter, so every read yields an empty list and this kind never supplies overrides.
     */
    override val overrides: List<EnchantmentOverride> get() = emptyList()
    /**
     * Computed once at construction: three tiers give a max of 4.
     */
    override val max: Int = tiers.size + 1
    /**
     * Two below max, so a max of 4 gives 2, and empty tiers (max 1) give -1.
     */
    override val good: Int = max - 2
    override val average: Int = -1
}
