/*
 * Shows the saved chat filters as an editable list, with one row per filter holding an enable
 * toggle, a message text box, a matching-mode cycle button and a delete button. The list starts
 * from copies of the config filters. Each control writes into its row's item and sets hasChanges.
 * Saving drops filters with blank messages, then replaces the config list and persists it.
 */
package dev.telnezo.noba.screens.list.impl.filters

import dev.telnezo.noba.features.chat.MessageMatchingMode
import dev.telnezo.noba.features.chat.filters.ChatFiltersConfig
import dev.telnezo.noba.features.chat.filters.ChatFiltersConfig.ChatFilter
import dev.telnezo.noba.screens.list.AbstractListWidget
import dev.telnezo.noba.screens.list.ListWidgetLayout
import dev.telnezo.noba.screens.list.layout
import dev.telnezo.noba.utils.CommonText

import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.components.events.GuiEventListener
import net.minecraft.network.chat.Component

class ChatFiltersListWidget(
    client: Minecraft,
    screen: ChatFiltersScreen,
    width: Int,
    height: Int,
    y: Int,
    itemHeight: Int,
) : AbstractListWidget<ChatFilter, ChatFiltersListWidget.ChatFilterEntry>(client, screen, width, height, y, itemHeight) {
    override fun getInitialItems(): List<ChatFilter> {
        // Each filter goes through copy(), and saveItems later replaces the config list wholesale
        // instead of merging into it.
        return ChatFiltersConfig.filters.map { it.copy() }
    }

    override fun createItem(): ChatFilter {
        return ChatFilter()
    }

    override fun createEntry(index: Int): ChatFilterEntry {
        return ChatFilterEntry(index)
    }

    override fun saveItems(items: List<ChatFilter>) {
        // Clear then addAll keeps the list's order; save() then writes it out.
        ChatFiltersConfig.filters.clear()
        ChatFiltersConfig.filters.addAll(items)
        ChatFiltersConfig.save()
    }

    // Filters without a message are dropped before saving
    override fun beforeSave() {
        // isBlank also catches whitespace-only text, so a message of "   " is removed too.
        items.removeIf { it.message.isBlank() }
    }

    inner class ChatFilterEntry(index: Int) : AbstractEntry(index) {
        private val toggleButton: Button
        private val messageField: EditBox
        private val modeButton: Button
        private val deleteButton: Button

        private val layout: ListWidgetLayout

        init {
            // The toggle button's look is fixed from this value when the entry is built.
            val state = item.enabled
            toggleButton = createToggleButton(state) { changeToggle() }

            messageField = EditBox(minecraft.font, 220, 20, Component.empty()).apply {
                setMaxLength(256)
                value = item.message
                setHint(Component.translatable("noba.screens.chatFilters.hint").withStyle(ChatFormatting.DARK_GRAY))
                // Runs on every edit, so item.message always holds the box's current text.
                setResponder {
                    item.message = it
                    hasChanges = true
                }
            }

            modeButton = Button.builder(item.mode.displayName) { changeMode() }.size(80, 20).build()
            deleteButton = createDeleteButton()

            // A single row sized to the list's width, with the controls in the order they appear
            // on screen.
            layout = layout(this@ChatFiltersListWidget.width) {
                row {
                    add(toggleButton)
                    add(messageField)
                    add(modeButton)
                    add(deleteButton)
                }
            }
        }

        override fun getWidgets(): List<GuiEventListener> = listOf(toggleButton, messageField, modeButton, deleteButton)

        override fun update(width: Int) {
            layout.update(width)
        }

        override fun extractContent(
            graphics: GuiGraphicsExtractor,
            mouseX: Int,
            mouseY: Int,
            hovered: Boolean,
            delta: Float,
        ) {
            // The row is placed at the entry's current y each frame, since that y moves as the
            // list scrolls.
            layout.apply(y)
            layout.render(graphics, mouseX, mouseY, delta)
        }

        private fun changeToggle() {
            item.enabled = !item.enabled

            // The toggle was built from the state read in init, so entries are refreshed instead
            // of changing the button in place the way changeMode does.
            refreshEntries()
            hasChanges = true
        }

        private fun changeMode() {
            // Cycle to the next matching mode, wrapping around at the end
            val entries = MessageMatchingMode.entries
            // With three modes, for example, ordinal 2 gives (2 + 1) % 3 = 0, back to the first
            // mode.
            item.mode = entries[(item.mode.ordinal + 1) % entries.size]

            // The label is updated here because the button was built with the old mode's name.
            modeButton.message = item.mode.displayName
            hasChanges = true
        }
    }
}
