package dev.telnezo.noba.utils.items

import com.mojang.serialization.Codec
import dev.telnezo.noba.utils.mc.text.cleaned
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.component.ItemLore

object ItemUtils {
    /** A stack (the empty one included) in any format: id, count and components. */
    val ITEM_STACK_CODEC: Codec<ItemStack> = ItemStack.OPTIONAL_CODEC
    val ITEM_STACKS_CODEC: Codec<List<ItemStack>> = ITEM_STACK_CODEC.listOf()

    /** The SkyBlock item id in the stack's custom data, or null for an item that has none. */
    @JvmName("skyBlockId")
    fun ItemStack.getSkyBlockId(): String? = customData.copyTag().getStringOr("id", "").ifEmpty { null }
    /**
     * For Java. The extension above is named skyBlockId on the JVM, so the two do not clash.
     */
    fun getSkyBlockId(stack: ItemStack): String? = stack.getSkyBlockId()

    /** SkyBlock's data on this stack; null for a non-SkyBlock item (no `id` in its custom data). */
    @JvmName("asSkyBlockItem")
    fun ItemStack.getAsSkyBlockItem(): SkyBlockItemData? = if(getSkyBlockId() == null) null else SkyBlockItemData(this)
    fun getAsSkyBlockItem(stack: ItemStack): SkyBlockItemData? = stack.getAsSkyBlockItem()

    /**
     * A stack without lore gives the empty lore, never null.
     */
    val ItemStack.lore: ItemLore get() = getOrDefault(net.minecraft.core.component.DataComponents.LORE, ItemLore.EMPTY)

    /** The lore lines as plain text, colour codes removed. */
    val ItemLore.stringLines: List<String> get() = lines.map { it.string.cleaned }

    @JvmStatic
    fun getChangeType(old: ItemStack, new: ItemStack): ItemChangeType = when {
        old.isEmpty -> ItemChangeType.ADD
        new.isEmpty -> ItemChangeType.REMOVE
        // Checked before the counts, so a different item with a larger count is REPLACE, not ADD.
        !ItemStack.isSameItemSameComponents(old, new) -> ItemChangeType.REPLACE
        // Equal counts also fall through to REMOVE.
        new.count > old.count -> ItemChangeType.ADD
        else -> ItemChangeType.REMOVE
    }
}
