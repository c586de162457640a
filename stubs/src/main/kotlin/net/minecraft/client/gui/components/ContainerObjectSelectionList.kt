// Stand-in for the game's scrolling list of entries holding widgets (plain): rows of itemHeight below its y, each
// entry placed and drawn in turn; clicks, keys and typed characters go to the entry widget under the mouse or focused.
package net.minecraft.client.gui.components

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.events.GuiEventListener
import net.minecraft.client.gui.narration.NarratableEntry
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.client.input.CharacterEvent
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component

abstract class ContainerObjectSelectionList<E : ContainerObjectSelectionList.Entry<E>>(
    protected val minecraft: Minecraft, width: Int, height: Int, y: Int, protected val itemHeight: Int,
) : AbstractWidget(0, y, width, height, Component.empty()) {
    private val entries = mutableListOf<E>()
    private var scroll = 0.0
    private var focusedChild: GuiEventListener? = null

    fun children(): List<E> = entries
    protected fun clearEntries() { entries.clear(); focusedChild = null }
    protected fun addEntry(entry: E): Int { entries += entry; return entries.size - 1 }

    open fun getRowWidth() = 220
    protected open fun scrollBarX() = x + width / 2 + getRowWidth() / 2 + 6
    val rowLeft: Int get() = x + width / 2 - getRowWidth() / 2 + 2
    val rowWidth: Int @JvmName("rowWidth_") get() = getRowWidth()
    protected fun getRowTop(index: Int) = y + 4 - scroll.toInt() + index * itemHeight
    fun scrollAmount() = scroll
    /**
     * Only negative amounts are clamped here; the game also caps the scroll at the list's maximum.
     */
    fun setScrollAmount(amount: Double) { scroll = amount.coerceAtLeast(0.0) }

    fun updateSizeAndPosition(width: Int, height: Int, y: Int) { this.width = width; this.height = height; this.y = y }

    protected open fun extractItem(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float, entry: E) =
        entry.extractContent(graphics, mouseX, mouseY, false, delta)

    override fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        entries.forEachIndexed { i, entry ->
            entry.x = rowLeft; entry.y = getRowTop(i); entry.width = rowWidth; entry.height = itemHeight
            extractItem(graphics, mouseX, mouseY, delta, entry)
        }
    }

    override fun mouseClicked(click: MouseButtonEvent, doubled: Boolean): Boolean {
        // Every entry's children are offered the click in turn, whatever row the mouse is on; the
        // game first picks the entry under the mouse.
        val child = entries.flatMap { it.children() }.firstOrNull { it.mouseClicked(click, doubled) }
        if(focusedChild !== child) focusedChild?.isFocused = false
        focusedChild = child?.also { it.isFocused = true }
        return child != null
    }

    override fun mouseReleased(click: MouseButtonEvent) = focusedChild?.mouseReleased(click) ?: false
    override fun keyPressed(input: KeyEvent) = focusedChild?.keyPressed(input) ?: false
    override fun charTyped(input: CharacterEvent) = focusedChild?.charTyped(input) ?: false
    override fun updateWidgetNarration(builder: NarrationElementOutput) {}

    abstract class Entry<E : Entry<E>> {
        var x = 0
        var y = 0
        var width = 0
        var height = 0

        abstract fun children(): List<GuiEventListener>
        abstract fun narratables(): List<NarratableEntry>
        abstract fun extractContent(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, hovered: Boolean, delta: Float)
    }
}
