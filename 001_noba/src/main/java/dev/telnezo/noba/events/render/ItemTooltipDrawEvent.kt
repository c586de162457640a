/*
 * Hands listeners the screen, font, graphics, slot and mouse position for a tooltip draw; as a
 * CancelableEvent sent through EventDispatcher.cancelable, it can be cancelled and dispatch yields
 * a Boolean.
 */
package dev.telnezo.noba.events.render

import dev.telnezo.noba.core.eventdispatcher.CancelableEvent
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.minecraft.class_1735
import net.minecraft.class_327
import net.minecraft.class_332
import net.minecraft.class_465

data class ItemTooltipDrawEvent(
    val screen: class_465<*>,
    val font: class_327,
    val graphics: class_332,
    val slot: class_1735,
    val mouseX: Int,
    val mouseY: Int,
) : CancelableEvent() {
    companion object {
        @JvmField
        val EVENT: EventDispatcher<ItemTooltipDrawEvent, Boolean> = EventDispatcher.cancelable()
    }
}
