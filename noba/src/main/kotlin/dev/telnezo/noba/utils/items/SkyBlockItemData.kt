package dev.telnezo.noba.utils.items

import dev.telnezo.noba.core.Rarity
import dev.telnezo.noba.utils.items.ItemUtils.stringLines
import dev.telnezo.noba.utils.mc.text.cleaned
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.component.ItemLore

/**
 * What SkyBlock keeps on an item: its custom data (the SkyBlock [id] among it) and its lore, whose last line names
 * the [rarity].
 */
class SkyBlockItemData(stack: ItemStack) {
    val nbt: CompoundTag by lazy { stack.customData.copyTag() }
    val lore: ItemLore by lazy { stack.lore }

    val id: String get() = nbt.getStringOr("id", "")

    val rarity: Rarity by lazy { Rarity.fromLore(lore.stringLines) }
}
