/*
 * Reads an ItemStack's custom-data and lore components, substituting the EMPTY instances when a
 * component is absent, so results are non-null.
 */
package dev.telnezo.noba.utils.items

import net.minecraft.core.component.DataComponents
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.component.CustomData
import net.minecraft.world.item.component.ItemLore

inline val ItemStack.customData: CustomData get() = getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
inline val ItemStack.lore: ItemLore get() = getOrDefault(DataComponents.LORE, ItemLore.EMPTY)
