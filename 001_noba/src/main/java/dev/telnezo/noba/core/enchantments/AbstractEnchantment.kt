/*
 * Defines the serializable sealed base for enchantments, with identity by id and a check of
 * whether the enchantment may be added to an item. canBeAppliedTo first filters by item id, then
 * by item type, then walks the item's existing enchantments looking for a duplicate, a second
 * ultimate, or a conflict listed on either side.
 */
package dev.telnezo.noba.core.enchantments

import dev.telnezo.noba.core.items.ItemTypeReference
import dev.telnezo.noba.repo.util.Metadata
import dev.telnezo.noba.repo.util.MetadataRegistry
import dev.telnezo.noba.utils.items.SkyBlockItemData
import kotlinx.serialization.Serializable
import org.jetbrains.annotations.ApiStatus

@Serializable
sealed class AbstractEnchantment : BaseEnchantment {
    abstract val id: String

    abstract val name: String

    abstract val applicableTo: List<ItemTypeReference>

    abstract val exclusiveToItems: List<String>

    abstract val conflicts: List<String>

    abstract val overrides: List<EnchantmentOverride>

    abstract val metadata: Metadata

    /**
     * Equality and hash use only id, so two instances with the same id act as one in sets and map
     * keys whatever their other fields hold.
     */
    final override fun equals(other: Any?): Boolean {
        return other is AbstractEnchantment && other.id == this.id
    }

    final override fun hashCode(): Int {
        return id.hashCode()
    }

    fun canBeAppliedTo(item: SkyBlockItemData): Boolean {
        // If the item must be one of the listed items...
        if (exclusiveToItems.isNotEmpty() && item.id !in exclusiveToItems)
            return false
        // ... or one of the listed item types...
        if (applicableTo.isNotEmpty() && applicableTo.none(item::`is`))
            return false
        for (enchantment in item.enchantments.keys) {
            // ... or it contains the same enchantment ...
            if (this.id == enchantment.id)
                return false
            // ... or contains an ultimate enchantment ...
            if (this is UltimateEnchantment && enchantment is UltimateEnchantment)
                return false
            // ... or contains a conflicting enchantment ...
            if (enchantment.conflicts.isNotEmpty() && this.id in enchantment.conflicts)
                return false
            if (this.conflicts.isNotEmpty() && enchantment.id in this.conflicts)
                return false
        }
        return true
    }

    companion object {
        val METADATA_REGISTRY = MetadataRegistry()

        /**
         * This is read from Enchantments.ENCHANTMENTS on every access.
         */
        @get:ApiStatus.Obsolete
        val ENCHANTMENTS: Map<String, AbstractEnchantment> get() = Enchantments.ENCHANTMENTS
    }
}
