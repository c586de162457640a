package dev.telnezo.noba.events.render.items

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor

import java.util.EnumMap
import java.util.OptionalDouble
import java.util.OptionalInt

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack

/**
 * # Item draw event
 * This event is used for adding contextual information to rendered items.
 *
 * The event allows you to provide:
 * - Renderers, drawn either before an item is drawn or after
 * - Background color
 * - Stack size, if `showStackSize` is `true`
 * - Durability and cooldown
 */
sealed class ItemDrawEvent internal constructor() : Event {
    abstract val stack: ItemStack

    // Rendering

    private val layers = EnumMap<Layer, MutableList<SlotRenderer>>(Layer::class.java)

    fun renderBefore(renderer: SlotRenderer) {
        // Lists are created lazily per layer, so a layer with no renderers has no entry and reads
        // as empty.
        layers.getOrPut(Layer.UNDER) { mutableListOf() } += renderer
    }

    fun renderAfter(renderer: SlotRenderer) {
        layers.getOrPut(Layer.OVER) { mutableListOf() } += renderer
    }

    fun fillBackground(color: NobaColor) {
        // Background fill is drawn in the UNDER layer, beneath the item, in the order it was added
        // among other UNDER renderers.
        renderBefore(ItemDrawEventFillBackgroundClosure(color))
    }

    fun drawStackCount(text: Component, color: NobaColor = NobaColor.WHITE) {
        renderAfter(ItemDrawEventDrawStackCountClosure(text, color))
    }

    fun drawStackCount(text: String, color: NobaColor = NobaColor.WHITE) {
        renderAfter(ItemDrawEventDrawStackCountClosure2(text, color))
    }

    var showStackSize: Boolean = true

    var stackSize: OptionalInt = OptionalInt.empty()
        private set

    fun stackSize(size: Int) {
        stackSize = OptionalInt.of(size)
    }

    var durability: OptionalDouble = OptionalDouble.empty()
        private set

    /**
     * @param durability durability, in range from 0..1 (inclusive)
     */
    fun durability(durability: Double) {
        // A value outside 0..1 throws IllegalArgumentException and leaves the previous durability
        // unchanged.
        require(durability in 0.0..1.0) { "Provided value must be in the range of 0..1, got $durability" }
        this.durability = OptionalDouble.of(durability)
    }

    var cooldown: OptionalDouble = OptionalDouble.empty()
        private set

    /**
     * @param cooldown cooldown, in range from 0..1 (inclusive)
     */
    fun cooldown(cooldown: Double) {
        // A value outside 0..1 throws IllegalArgumentException and leaves the previous cooldown
        // unchanged.
        require(cooldown in 0.0..1.0) { "Provided value must be in the range of 0..1, got $cooldown" }
        this.cooldown = OptionalDouble.of(cooldown)
    }

    companion object : EventDispatcher<ItemDrawEvent, Unit> by EventDispatcher() {
        // Set to the event that is being drawn while its renderers and the item itself are rendered,
        // cleared again once drawing is done.
        @JvmField
        var currentlyRendering: ItemDrawEvent? = null

        @JvmStatic
        fun ItemDrawEvent.wrapRender(graphics: GuiGraphicsExtractor, x: Int, y: Int, callback: Runnable) {
            wrapRender(GuiGraphics(graphics), x, y, callback)
        }

        fun ItemDrawEvent.wrapRender(graphics: GuiGraphics, x: Int, y: Int, callback: Runnable) {
            // Listeners run before any renderer is drawn, so everything they add through
            // renderBefore or renderAfter in this dispatch is drawn in this same call.
            dispatch(this)

            // Set only around the drawing steps. If a renderer or the callback throws, it is never
            // reset to null.
            currentlyRendering = this
            drawAll(graphics, x, y, layers[Layer.UNDER].orEmpty())
            // The callback draws the item itself, so UNDER renderers end up beneath it and OVER
            // renderers on top.
            callback.run()
            drawAll(graphics, x, y, layers[Layer.OVER].orEmpty())
            currentlyRendering = null
        }

        private fun drawAll(
            graphics: GuiGraphics,
            x: Int,
            y: Int,
            renderers: List<SlotRenderer>,
        ) {
            // Returning early skips the Minecraft font lookup for the common case where nothing
            // was registered.
            if(renderers.isEmpty()) return

            val font = Minecraft.getInstance().font
            for(renderer in renderers) {
                renderer.draw(graphics, font, x, y)
            }
        }
    }

    fun interface SlotRenderer {
        fun draw(graphics: GuiGraphics, font: Font, x: Int, y: Int)
    }

    private enum class Layer {
        UNDER,
        OVER
    }
}
