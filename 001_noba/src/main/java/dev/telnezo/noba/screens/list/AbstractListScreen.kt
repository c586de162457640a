/*
 * A base screen that shows an editable list widget above a row of Cancel, Create and Done buttons.
 * The list widget is created only on the first init, so rebuilding the layout keeps unsaved edits,
 * and it is dropped again on close. Closing with unsaved changes goes through a confirmation,
 * while Done saves first so it closes straight away. An optional limit adds a count to the title
 * and disables Create once the list is full.
 */
package dev.telnezo.noba.screens.list

import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.mc.ScreenUtils
import dev.telnezo.noba.utils.render.screen.drawCenteredText
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.layouts.FrameLayout
import net.minecraft.client.gui.layouts.GridLayout
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

abstract class AbstractListScreen<T, E : AbstractListWidget<T, E>.AbstractEntry>(
    title: Component,
    private val parent: Screen?,
) : Screen(title) {
    protected lateinit var listWidget: AbstractListWidget<T, E>
    private var initialized = false

    /**
     * Null means there is no maximum, so the title has no count and Create is never disabled.
     */
    protected open val limit: Int? get() = null

    private val doneButton = Button.builder(CommonComponents.GUI_DONE) {
        listWidget.save()
        onClose()
    }.build()

    /**
     * getCreateButtonText runs while this base class is being constructed, before any subclass
     * property initializers.
     */
    private val createButton = Button.builder(getCreateButtonText()) {
        listWidget.create()
    }.build()

    private val cancelButton = Button.builder(CommonComponents.GUI_CANCEL) {
        onClose()
    }.build()

    protected abstract fun getCreateButtonText(): Component

    protected open fun handleClose() {}

    protected abstract fun createListWidget(): AbstractListWidget<T, E>

    override fun init() {
        // init can run more than once on the same screen, so this guard keeps the existing widget
        // and its items rather than rebuilding them.
        if(!this.initialized) {
            this.listWidget = createListWidget()
            this.listWidget.refreshEntries()
            this.initialized = true
        }

        // Leaves 96 pixels of height for the title and the 64-pixel button band below, and keeps
        // the widget's current y.
        this.listWidget.updateSizeAndPosition(this.width, this.height - 96, listWidget.y)
        this.listWidget.update()
        this.addRenderableWidget(this.listWidget)

        this.updateCreateButton()

        val gridWidget = GridLayout()
        gridWidget.defaultCellSetting().paddingHorizontal(5).paddingVertical(2)
        val adder = gridWidget.createRowHelper(3)
        adder.addChild(cancelButton)
        adder.addChild(createButton)
        adder.addChild(doneButton)
        gridWidget.arrangeElements()
        FrameLayout.centerInRectangle(gridWidget, 0, this.height - 64, this.width, 64)
        gridWidget.visitWidgets(this::addRenderableWidget)
    }

    override fun extractRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        super.extractRenderState(graphics, mouseX, mouseY, delta)
        val context = GuiGraphics(graphics)
        // With a limit of 10 and 3 items, the title reads "Title (3/10)".
        val title = limit?.let { this.title.copy().append(" (${listWidget.size}/$it)") } ?: this.title
        context.drawCenteredText(title, this.width / 2, 12)
    }

    override fun onClose() {
        if(!listWidget.hasChanges) {
            actuallyClose()
            return
        }
        ScreenUtils.confirmClose(this, this::actuallyClose)
    }

    private fun actuallyClose() {
        handleClose()
        this.minecraft.setScreen(parent)
        // Cleared so a later init on this instance builds a new list widget from the initial
        // items.
        initialized = false
    }

    /**
     * Called by the list widget after each add or delete, because the item count decides whether
     * Create is active.
     */
    internal fun updateCreateButton() {
        limit?.let {
            val limitReached = listWidget.size >= it
            createButton.active = !limitReached
        }
    }
}
