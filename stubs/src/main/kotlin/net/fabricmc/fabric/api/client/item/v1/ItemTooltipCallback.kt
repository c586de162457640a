// Stand-in for Fabric API's item tooltip callback: listeners change the tooltip lines after the game built them.
package net.fabricmc.fabric.api.client.item.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.network.chat.Component
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag

fun interface ItemTooltipCallback {
    fun getTooltip(stack: ItemStack, context: Item.TooltipContext, type: TooltipFlag, lines: MutableList<Component>)

    companion object {
        @JvmField val EVENT = Event<ItemTooltipCallback> { listeners ->
            ItemTooltipCallback { stack, context, type, lines -> listeners.forEach { it.getTooltip(stack, context, type, lines) } }
        }
    }
}
