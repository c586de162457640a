// Stand-in for Lattice's config screen: lists the categories; a category's page shows its options' widgets (greyed
// out while a requirement fails, left out while hidden) and its sub-categories. Closing a page goes up one level;
// closing the top runs the save callback and returns to the parent.
package com.moulberry.lattice

import dev.norlano.neptune.api.NeptuneCategoryContext
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.components.StringWidget
import net.minecraft.client.input.CharacterEvent
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import dev.norlano.neptune.api.options.NeptuneOption

class LatticeConfigScreen(
    title: Component,
    private val parent: Screen?,
    private val categories: List<NeptuneCategoryContext<*>>,
    private val save: () -> Unit,
) : Screen(title) {
    private lateinit var searchBox: EditBox
    private val path = ArrayDeque<NeptuneCategoryContext<*>>()
    private val optionWidgets = mutableListOf<Pair<NeptuneOption<*>, AbstractWidget>>()
    private var hidden = listOf<Boolean>()

    override fun init() {
        optionWidgets.clear()
        searchBox = addRenderableWidget(EditBox(font, 10, 10, 200, 20, Component.literal("Search")))
        var y = 40
        val page = path.lastOrNull()
        hidden = page?.options.orEmpty().map { it.isHidden() }
        for(option in page?.options.orEmpty()) {
            if(option.isHidden()) continue
            if(option.showTitleSeparately) addRenderableWidget(StringWidget(300, 10, option.title).apply { setPosition(10, y) }).also { y += 12 }
            val widget = option.widget?.createWidget(font, option.title, option.description, 300) ?: StringWidget(300, 10, option.title)
            widget.setPosition(10, y)
            y += widget.height + 4
            optionWidgets += option to addRenderableWidget(widget)
        }
        for(category in page?.categories ?: categories) {
            addRenderableWidget(Button.builder(category.title) { open(category) }.bounds(10, y, 300, 20).build())
            y += 24
        }
        addRenderableWidget(Button.builder(Component.translatable("gui.done")) { onClose() }.bounds(10, y, 300, 20).build())
        refresh()
    }

    private fun open(category: NeptuneCategoryContext<*>) {
        path.addLast(category)
        init(minecraft, width, height)
    }

    /** Greys out the options whose requirements fail; a change in hidden options rebuilds the page. */
    private fun refresh() {
        if(path.lastOrNull()?.options.orEmpty().map { it.isHidden() } != hidden) return init(minecraft, width, height)
        optionWidgets.forEach { (option, widget) -> widget.active = option.isEnabled() }
    }

    override fun extractRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        refresh()
        graphics.text(font, path.lastOrNull()?.title ?: title, 10, 30, -1)
        super.extractRenderState(graphics, mouseX, mouseY, delta)
    }

    override fun mouseClicked(click: MouseButtonEvent, doubled: Boolean) = super.mouseClicked(click, doubled).also { if(minecraft.screen === this) refresh() }
    override fun keyPressed(input: KeyEvent) = super.keyPressed(input).also { if(minecraft.screen === this) refresh() }
    override fun charTyped(input: CharacterEvent) = super.charTyped(input).also { if(minecraft.screen === this) refresh() }

    override fun onClose() {
        if(path.removeLastOrNull() != null) return init(minecraft, width, height)
        save()
        minecraft.setScreen(parent)
    }
}
