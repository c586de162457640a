/*
 * Builds the editable list of command key binds, where each row has an enable toggle, a command
 * text box, a key button and a delete button. Rows edit their KeyBind items directly and mark the
 * list as changed. On save, the config list is replaced wholesale and written out. Clicking a
 * row's key button sets the screen's selectedKeyBind, and KeyBindsScreen assigns the next input to
 * it. Each update recomputes whether the row's key clashes with another row, and rendering marks
 * clashes in red.
 */
package dev.telnezo.noba.screens.list.impl.keybinds

import com.mojang.blaze3d.platform.InputConstants
import dev.telnezo.noba.features.keybinds.KeyBind
import dev.telnezo.noba.features.keybinds.KeyBindsConfig
import dev.telnezo.noba.screens.list.AbstractListWidget
import dev.telnezo.noba.screens.list.ListWidgetLayout
import dev.telnezo.noba.screens.list.layout
import dev.telnezo.noba.utils.mc.text.underline
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.components.events.GuiEventListener
import net.minecraft.network.chat.Component

class KeyBindsListWidget(
    client: Minecraft, private val screen: KeyBindsScreen,
    width: Int, height: Int, y: Int, itemHeight: Int
) : AbstractListWidget<KeyBind, KeyBindsListWidget.KeyBindEntry>(client, screen, width, height, y, itemHeight) {
    override fun getInitialItems(): List<KeyBind> =
        KeyBindsConfig.keyBinds.map { it.copy() }

    override fun createItem(): KeyBind =
        KeyBind()

    override fun createEntry(index: Int): KeyBindEntry =
        KeyBindEntry(index)

    /**
     * Clears the shared KeyBindsConfig list in place and refills it with the edited items before
     * saving, so the config ends up holding exactly the list's current items in their order.
     */
    override fun saveItems(items: List<KeyBind>) {
        val keyBinds = KeyBindsConfig.keyBinds
        keyBinds.clear()
        keyBinds.addAll(items)
        KeyBindsConfig.save()
    }

    override fun beforeSave() {
        // Drops rows whose command is empty or only whitespace, such as a newly created row that
        // was never filled in.
        items.removeIf { it.command.isBlank() }
    }

    inner class KeyBindEntry(index: Int) : AbstractEntry(index) {
        private val toggleButton = createToggleButton(item.enabled) { changeToggle() }
        /**
         * Typing writes straight into the item's command and flags the list as changed; commands
         * are capped at 256 characters.
         */
        private val commandField = EditBox(minecraft.font, 220, 20, Component.empty())
            .apply { setMaxLength(256); value = item.command; setHint(Component.translatable("noba.screens.keybinds.hint").withStyle(ChatFormatting.DARK_GRAY)) }
            .apply { setResponder { item.command = it; setHasChanges(true) } }
        private val keyButton = Button.builder(Component.empty()) {
            screen.selectedKeyBind = item
            update()
        }.size(80, 20).build()
        private val deleteButton = createDeleteButton()

        private val layout: ListWidgetLayout = layout(width) {
            row {
                add(toggleButton)
                add(commandField)
                spacing(12)
                add(keyButton)
                add(deleteButton)
            }
        }

        private var duplicate = false

        override val widgets: List<GuiEventListener>
            get() = listOf(toggleButton, commandField, keyButton, deleteButton)

        override fun update(width: Int) {
            layout.update(width)

            duplicate = false
            keyButton.message = item.key.displayName

            // Unbound keys are never reported as duplicates
            if (item.key != InputConstants.UNKNOWN) {
                // Compares rows by identity to skip this row itself, but compares keys by
                // equality; e.g. two rows both bound to G are both marked as duplicates.
                duplicate = items.any { other -> other !== item && other.key == item.key }
            }

            if (duplicate) {
                keyButton.message = Component.empty().apply {
                    append("[ ")
                    append(keyButton.message.copy().withStyle(ChatFormatting.WHITE))
                    append(" ]")
                    withStyle(ChatFormatting.RED)
                }
            }
            // The selection frame wraps whatever label was built above, so a selected duplicate
            // shows the red bracketed key inside yellow arrows.
            if (screen.selectedKeyBind == item) {
                keyButton.message = Component.empty().apply {
                    append("> ")
                    append(keyButton.message.copy().withStyle(ChatFormatting.WHITE).underline())
                    append(" <")
                    withStyle(ChatFormatting.YELLOW)
                }
            }
        }

        override fun extractContent(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, hovered: Boolean, delta: Float) {
            layout.apply(y)

            layout.render(graphics, mouseX, mouseY, delta)

            if (duplicate) {
                // Draws a red bar 3 pixels wide and 20 tall just left of the key button, using the
                // duplicate flag from the last update.
                graphics.fill(keyButton.x - 6, y, keyButton.x - 3, y + 20, 0xFFFF0000.toInt())
            }
        }

        private fun changeToggle() {
            item.enabled = !item.enabled
            refreshEntries()
            setHasChanges(true)
        }
    }
}
