package dev.telnezo.noba.utils.items

import dev.telnezo.noba.core.Rarity
import dev.telnezo.noba.core.enchantments.AbstractEnchantment
import dev.telnezo.noba.core.enchantments.Enchantments
import dev.telnezo.noba.core.enchantments.StackingEnchantment
import dev.telnezo.noba.core.items.ItemTypeReference
import dev.telnezo.noba.utils.items.ItemUtils.stringLines
import dev.telnezo.noba.utils.mc.text.cleaned
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.component.ItemLore

/**
 * What SkyBlock keeps on an item: its custom data (the SkyBlock [id] among it) and its lore, whose last line names
 * the [rarity] and the item type (`LEGENDARY SWORD`).
 */
class SkyBlockItemData(stack: ItemStack) {
    /**
     * Read once, on first use. Later changes to the stack are not seen.
     */
    val nbt: CompoundTag by lazy { stack.customData.copyTag() }
    val lore: ItemLore by lazy { stack.lore }

    /**
     * An empty string when the custom data has no id.
     */
    val id: String get() = nbt.getStringOr("id", "")

    val rarity: Rarity by lazy { Rarity.fromLore(lore.stringLines) }

    /** The enchantments in the custom data (`enchantments: {id: level}`) that the repo knows, with their levels. */
    val enchantments: Map<AbstractEnchantment, Int> by lazy {
        val tag = nbt.getCompoundOrEmpty("enchantments")
        // Ids the repo does not know are dropped. A level that cannot be read as an int counts as
        // 0.
        tag.keySet().mapNotNull { id -> Enchantments.ENCHANTMENTS[id]?.let { it to tag.getIntOr(id, 0) } }.toMap()
    }

    /** Each stacking enchantment's (level, value counted under its nbt key, next tier or null at the last). */
    val stackingEnchantProgress: Map<StackingEnchantment, Triple<Int, Int, Int?>> by lazy {
        enchantments.mapNotNull { (enchant, level) ->
            if(enchant !is StackingEnchantment || !nbt.contains(enchant.nbtKey)) return@mapNotNull null
            val value = nbt.getIntOr(enchant.nbtKey, 0)
            // e.g. tiers 100, 1000, 10000 with value 500 give 1000 as the next tier; a value of
            // 10000 or more gives null.
            enchant to Triple(level, value, enchant.tiers.firstOrNull { it > value })
        }.toMap()
    }

    /** Whether one of [type]'s tags matches the type line, or the item is of a type it combines. */
    fun `is`(type: ItemTypeReference): Boolean {
        val real = type.real ?: return false
        // The last non-blank lore line. Without one, no type matches.
        val typeLine = lore.stringLines.lastOrNull { it.isNotBlank() } ?: return false
        // any stops at the first match, so combined types are checked only when no tag matched.
        return real.tags.any { it.containsMatchIn(typeLine) } || real.combines.any { `is`(it) }
    }
}
