package dev.telnezo.noba.features.visuals.items

import net.minecraft.world.item.ItemStack

/**
 * Named by the visual item mixins; the feature and its config (`VisualItemConfig`, in the unbuilt copy of the config
 * list) are not in the tree, so no replacement rule exists and every item is drawn as it is.
 */
object VisualItemModificationFeature {
    /** The item to draw instead of [item], or null to keep it. */
    @JvmStatic
    fun replaceItem(item: ItemStack): ItemStack? = null
}
