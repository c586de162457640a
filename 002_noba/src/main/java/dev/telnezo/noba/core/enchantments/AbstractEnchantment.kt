/*
 * Models a serializable enchantment whose identity is its id and decides whether it may be added
 * to an item, based on the item's id, type and existing enchantments.
 */
package dev.telnezo.noba.core.enchantments

import dev.telnezo.noba.core.items.ItemType
import dev.telnezo.noba.repo.util.Reference
import dev.telnezo.noba.utils.items.SkyBlockItemData
import kotlinx.serialization.Serializable

@Serializable
sealed class AbstractEnchantment : BaseEnchantment {
    abstract val id: String
    abstract val name: String
    abstract val applicableTo: List<Reference<ItemType>>
    abstract val exclusiveToItems: List<String>
    abstract val conflicts: List<String>
    abstract val overrides: List<EnchantmentOverride>
    abstract val metadata: Map<String, Any>

    /**
     * Only id takes part in equality and hashing, so instances with the same id but different
     * names or overrides are equal and collapse as set members or map keys.
     */
    final override fun equals(other: Any?) = other is AbstractEnchantment && other.id == this.id
    final override fun hashCode() = id.hashCode()

    fun canBeAppliedTo(item: SkyBlockItemData): Boolean {
        // An empty list imposes no restriction on item id.
        if (exclusiveToItems.isNotEmpty() && item.id !in exclusiveToItems) return false
        // An empty list allows every item type.
        if (applicableTo.isNotEmpty() && applicableTo.none { item.`is`(it) }) return false

        // Reject duplicates, a second ultimate enchantment and conflicts in either direction
        for (e in item.enchantments.keys) {
            if (this.id == e.id) return false
            if (this is UltimateEnchantment && e is UltimateEnchantment) return false
            // Either side may declare the conflict.
            if (e.conflicts.isNotEmpty() && this.id in e.conflicts) return false
            if (this.conflicts.isNotEmpty() && e.id in this.conflicts) return false
        }

        return true
    }
}
