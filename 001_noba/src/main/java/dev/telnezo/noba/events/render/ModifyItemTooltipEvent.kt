/*
 * Hooks Fabric's ItemTooltipCallback, which fires after a stack's tooltip lines are built, and
 * dispatches an event wrapping that stack, its context, flag and the live line list. Because the
 * event delegates MutableList to that same list, listeners edit the shown tooltip by adding,
 * removing or reordering lines on the event itself.
 */
package dev.telnezo.noba.events.render

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback
import net.minecraft.network.chat.Component
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag

/**
 * Event dispatched after an [ItemStack] has generated its tooltip; this can be used to manipulate the generated tooltips.
 */
class ModifyItemTooltipEvent(
    val item: ItemStack,
    val context: Item.TooltipContext,
    val flag: TooltipFlag,
    val lines: MutableList<Component>
) : Event, MutableList<Component> by lines {
    /**
     * The callback is registered once, while this companion object initializes.
     */
    companion object : EventDispatcher<ModifyItemTooltipEvent, Unit> by EventDispatcher() {
        init {
            ItemTooltipCallback.EVENT.register { stack, tooltipContext, type, lines ->
                dispatch(ModifyItemTooltipEvent(stack, tooltipContext, type, lines))
            }
        }
    }
}
