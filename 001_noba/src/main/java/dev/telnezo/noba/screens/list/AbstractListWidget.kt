/*
 * An editable list of items of type T, shown as one entry per index, with changes held in a
 * mutable copy until saved. Subclasses provide the initial items, how an entry and a new item are
 * built, and how the list is saved. Each add or delete changes items first and then rebuilds every
 * entry, because an entry captures its item and index when it is built. Both edits set hasChanges
 * and ask the screen to recheck its Create button, and save clears the flag.
 */
package dev.telnezo.noba.screens.list

import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.ContainerObjectSelectionList
import net.minecraft.client.gui.components.events.GuiEventListener
import net.minecraft.client.gui.narration.NarratableEntry

abstract class AbstractListWidget<T, E : AbstractListWidget<T, E>.AbstractEntry>(
    client: Minecraft,
    private val screen: AbstractListScreen<T, E>,
    width: Int,
    height: Int,
    y: Int,
    itemHeight: Int,
) : ContainerObjectSelectionList<E>(client, width, height, y, itemHeight) {
    var hasChanges: Boolean = false
    /**
     * A mutable copy, so edits do not reach the source list until saveItems is called.
     */
    protected val items: MutableList<T> = getInitialItems().toMutableList()
    val size: Int get() = items.size

    protected abstract fun getInitialItems(): List<T>

    fun refreshEntries() {
        clearEntries()
        // An empty list produces no entries.
        for(i in 0..<size) {
            addEntry(createEntry(i))
        }

        update()
    }

    /**
     * Passes the list's current width so each entry can lay out its own widgets.
     */
    fun update() {
        children().forEach { it.update(width) }
    }

    fun create() {
        items.add(createItem())
        refreshEntries()
        hasChanges = true
        // The item count has just grown, so the screen may need to disable Create.
        screen.updateCreateButton()
    }

    protected abstract fun createEntry(index: Int): E

    protected abstract fun createItem(): T

    fun save() {
        // The hook runs before the items are written, and hasChanges is cleared only after
        // saveItems returns.
        beforeSave()
        saveItems(items)
        hasChanges = false
    }

    protected abstract fun saveItems(items: List<T>)

    protected open fun beforeSave() {}

    protected fun deleteItem(index: Int) {
        // Only the upper bound is checked; an index at or past the end does nothing.
        if(index >= size) return
        items.removeAt(index)
        refreshEntries()
        hasChanges = true
        // Clears focus, since the focused child may belong to an entry that refreshEntries has
        // just replaced.
        screen.setFocused(null)
        screen.updateCreateButton()
    }

    override fun getRowWidth() = super.getRowWidth() + 140

    /**
     * Moves the scrollbar right so it clears the rows, which are 140 pixels wider.
     */
    override fun scrollBarX() = super.scrollBarX() + 20

    override fun extractItem(
        context: GuiGraphicsExtractor,
        mouseX: Int,
        mouseY: Int,
        delta: Float,
        entry: E
    ) {
        super.extractItem(context, mouseX, mouseY, delta, entry)

        val index = entry.index
        val x = this.rowLeft
        val y = this.getRowTop(index)

        // A separator is drawn under every entry except the last; with an entry height of 30 it
        // covers y+19 to y+21.
        if(index < size - 1) {
            val h: Int = entry.height
            context.fill(x - 2, y + h - 11, x - 2 + this.rowWidth, y + h - 9, NobaColor.DARK_GRAY.withAlpha(165))
        }
    }

    /**
     * An inner class, so each entry reads its item from the outer list at the index it was built
     * with.
     */
    abstract inner class AbstractEntry(internal val index: Int) : Entry<E>() {
        protected val item: T = items[index]
        protected var oldScrollAmount: Double = 0.0

        abstract fun getWidgets(): List<GuiEventListener>

        abstract fun update(width: Int)

        override fun children(): List<GuiEventListener> = getWidgets()

        override fun narratables(): List<NarratableEntry> = getWidgets().filterIsInstance<NarratableEntry>()

        /**
         * Saves the scroll position before the delete rebuilds all entries and restores it
         * afterwards, so the view stays where the user was.
         */
        protected fun deleteEntry() {
            oldScrollAmount = this@AbstractListWidget.scrollAmount()
            this@AbstractListWidget.deleteItem(index)
            this@AbstractListWidget.setScrollAmount(oldScrollAmount)
        }

        protected fun createDeleteButton(): Button = Button.builder(CommonText.Screen.DELETE_ICON) { deleteEntry() }
            .createNarration { CommonText.Screen.DELETE.copy() }
            .size(20, 20).build()

        /**
         * The icon and narration reflect the state passed at creation; pressing runs action but
         * does not change this button's own icon.
         */
        protected fun createToggleButton(state: Boolean, action: () -> Unit): Button = Button.builder(CommonText.Screen.toggleIcon(state)) { action() }
            .createNarration { if(state) CommonText.Screen.ENABLED.copy() else CommonText.Screen.DISABLED.copy() }
            .size(20, 20).build()
    }
}
