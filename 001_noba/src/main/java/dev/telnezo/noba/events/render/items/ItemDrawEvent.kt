/*
 * Lets listeners change how one item slot is drawn by setting count, durability and cooldown
 * overrides and by queueing renderers under or over the item. wrapRender dispatches the event
 * first so listeners can fill these in. It then publishes the event in currentlyRendering, runs
 * the under layer, the caller's item drawing and the over layer, and clears the field.
 */
package dev.telnezo.noba.events.render.items

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack
import java.util.EnumMap
import java.util.OptionalDouble
import java.util.OptionalInt

sealed class ItemDrawEvent : Event {
    /**
     * Holds the renderer lists per layer, each created on first use. A layer nobody added to has
     * no entry, and drawAll skips the resulting null.
     */
    private val layers = EnumMap<Layer, MutableList<SlotRenderer>>(Layer::class.java)

    /** The [ItemStack] that is being drawn */
    abstract val stack: ItemStack
    /** Whether the real stack count should be rendered or not */
    var showStackSize: Boolean = true
    /** If set, the specified stack count will be rendered instead of the real count */
    var stackSize: OptionalInt = OptionalInt.empty(); private set
    /** If set, the specified durability bar will be drawn instead of the real durability bar */
    var durability: OptionalDouble = OptionalDouble.empty(); private set
    /** If set, the specified cooldown bar will be drawn instead of the real cooldown bar */
    var cooldown: OptionalDouble = OptionalDouble.empty(); private set

    /**
     * Renderers in a layer run in the order they were added.
     */
    fun renderBefore(renderer: SlotRenderer) {
        layers.getOrPut(Layer.UNDER, ::ArrayList).add(renderer)
    }

    fun renderAfter(renderer: SlotRenderer) {
        layers.getOrPut(Layer.OVER, ::ArrayList).add(renderer)
    }

    fun fillBackground(color: NobaColor) {
        // Covers the 16 by 16 slot area from its top-left corner, beneath the item.
        renderBefore { graphics, _, x, y -> graphics.fill(x, y, x + 16, y + 16, color.argb) }
    }

    fun drawStackCount(text: Component, color: NobaColor = NobaColor.WHITE) {
        // Right-aligns the text so it ends at x + 17 and sits at y + 9, drawn with a shadow. For
        // example, a string 6 pixels wide starts at x + 11.
        renderAfter { graphics, font, x, y -> graphics.text(font, text, x + 19 - 2 - font.width(text), y + 6 + 3, color.argb, true) }
    }

    fun drawStackCount(text: String, color: NobaColor = NobaColor.WHITE) {
        renderAfter { graphics, font, x, y -> graphics.text(font, text, x + 19 - 2 - font.width(text), y + 6 + 3, color.argb, true) }
    }

    fun stackSize(size: Int) {
        stackSize = OptionalInt.of(size)
    }

    fun durability(durability: Double) {
        // The range is inclusive, so 0.0 and 1.0 pass, while NaN fails the check.
        require(durability in 0.0..1.0) { "Provided value must be in the range of 0..1, got $durability" }
        this.durability = OptionalDouble.of(durability)
    }

    fun cooldown(cooldown: Double) {
        require(cooldown in 0.0..1.0) { "Provided value must be in the range of 0..1, got $cooldown" }
        this.cooldown = OptionalDouble.of(cooldown)
    }

    /**
     * One shared dispatcher serves every subtype, so its listeners receive both container and
     * hotbar draws.
     */
    companion object : EventDispatcher<ItemDrawEvent, Unit> by EventDispatcher() {
        /**
         * A plain static field, so Java callers can read which event is mid-render.
         */
        @JvmField
        var currentlyRendering: ItemDrawEvent? = null

        fun ItemDrawEvent.wrapRender(graphics: GuiGraphics, x: Int, y: Int, callback: Runnable) {
            dispatch(this)
            currentlyRendering = this
            drawAll(graphics, x, y, layers[Layer.UNDER])
            callback.run()
            drawAll(graphics, x, y, layers[Layer.OVER])
            currentlyRendering = null
        }

        @JvmStatic
        fun ItemDrawEvent.wrapRender(graphics: net.minecraft.client.gui.GuiGraphicsExtractor, x: Int, y: Int, callback: Runnable) {
            // Adapts the raw graphics object into the GuiGraphics wrapper that the renderers
            // expect.
            wrapRender(GuiGraphics(graphics), x, y, callback)
        }

        private fun drawAll(graphics: GuiGraphics, x: Int, y: Int, renderers: List<SlotRenderer>?) {
            if (renderers.isNullOrEmpty()) return
            // The font is looked up only when there is something to draw.
            val font = Minecraft.getInstance().font
            for (renderer in renderers) renderer.draw(graphics, font, x, y)
        }
    }

    private enum class Layer {
        UNDER, OVER;
    }

    fun interface SlotRenderer {
        fun draw(graphics: GuiGraphics, font: Font, x: Int, y: Int)
    }
}
