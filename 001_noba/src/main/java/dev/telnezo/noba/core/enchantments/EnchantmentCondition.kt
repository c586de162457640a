/*
 * Builds a serializable tree of true/false tests on an ItemStack: Any, All and Not combine child
 * conditions, while Item and Has inspect the stack's SkyBlock data. The SerialName tags tell the
 * variants apart when reading or writing serialized data. Each leaf test first gets the SkyBlock
 * data from ItemUtils.getAsSkyBlockItem and yields false when that returns null.
 */
package dev.telnezo.noba.core.enchantments

import dev.telnezo.noba.core.items.ItemTypeReference
import dev.telnezo.noba.utils.items.ItemUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.minecraft.world.item.ItemStack

@Serializable
sealed interface EnchantmentCondition {
    fun check(item: ItemStack): Boolean
    fun not(): EnchantmentCondition = Not(this)

    @Serializable
    @SerialName("any")
    data class Any(val conditions: List<EnchantmentCondition>) : EnchantmentCondition {
        // An empty list gives false, since no child can match.
        override fun check(item: ItemStack): Boolean = conditions.any { it.check(item) }
    }

    @Serializable
    @SerialName("all")
    data class All(val conditions: List<EnchantmentCondition>) : EnchantmentCondition {
        /**
         * An empty list gives true.
         */
        override fun check(item: ItemStack): Boolean = conditions.all { it.check(item) }
    }

    @Serializable
    @SerialName("not")
    data class Not(val condition: EnchantmentCondition) : EnchantmentCondition {
        override fun check(item: ItemStack): Boolean = !condition.check(item)
    }

    @Serializable
    @SerialName("item")
    data class Item(
        val id: String? = null,
        val types: List<ItemTypeReference>? = null,
    ) : EnchantmentCondition {
        /**
         * Each null field skips its test, so Item() with both null matches any stack with SkyBlock
         * data, and types passes if any one reference matches.
         */
        override fun check(item: ItemStack): Boolean {
            val data = ItemUtils.getAsSkyBlockItem(item) ?: return false

            if (id != null && data.id != id) return false
            if (types != null && types.none { data.`is`(it) }) return false
            return true
        }
    }

    @Serializable
    @SerialName("has")
    data class Has(val enchantment: String) : EnchantmentCondition {
        override fun check(item: ItemStack): Boolean {
            val data = ItemUtils.getAsSkyBlockItem(item) ?: return false
            // Only each key's id is compared, so the map's values play no part.
            return data.enchantments.keys.any { it.id == enchantment }
        }
    }
}
