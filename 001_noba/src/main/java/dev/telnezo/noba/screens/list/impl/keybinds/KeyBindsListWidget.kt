/*
 * Shows the configured key binds as an editable list, one row per bind with an enable toggle, a
 * command field, a key button and a delete button. Rows edit `copy()` results of
 * `KeyBindsConfig.keyBinds`, and the config is only changed when `saveItems` replaces its contents
 * and saves. Clicking a row's key button stores that bind in `screen.selectedKeyBind`, and the
 * screen then assigns the next key or mouse input to it. `update` rebuilds each key label: a key
 * shared with another row gets red brackets and the selected row gets yellow arrows. Every edit
 * sets `hasChanges`.
 */
package dev.telnezo.noba.screens.list.impl.keybinds

import com.mojang.blaze3d.platform.InputConstants
import dev.telnezo.noba.features.keybinds.KeyBind
import dev.telnezo.noba.features.keybinds.KeyBindsConfig
import dev.telnezo.noba.screens.list.AbstractListWidget
import dev.telnezo.noba.screens.list.layout
import dev.telnezo.noba.utils.CommonText
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.components.events.GuiEventListener
import net.minecraft.network.chat.Component

class KeyBindsListWidget(
    client: Minecraft,
    private val screen: KeyBindsScreen,
    width: Int,
    height: Int,
    y: Int,
    itemHeight: Int,
) : AbstractListWidget<KeyBind, KeyBindsListWidget.KeyBindEntry>(client, screen, width, height, y, itemHeight) {
    /**
     * Rows edit `copy()` results rather than the config's own objects, so edits reach the config
     * only through `saveItems`.
     */
    override fun getInitialItems() = KeyBindsConfig.keyBinds.map { it.copy() }

    override fun createItem() = KeyBind()

    override fun createEntry(index: Int) = KeyBindEntry(index)

    override fun saveItems(items: List<KeyBind>) {
        // Clearing and then adding keeps the same config list object but replaces all of its
        // contents before writing to disk.
        KeyBindsConfig.keyBinds.clear()
        KeyBindsConfig.keyBinds.addAll(items)
        KeyBindsConfig.save()
    }

    override fun beforeSave() {
        // Rows whose command is empty or only whitespace (for example "   ") are dropped from
        // `items` here, so they are not saved.
        items.removeIf { it.command.isBlank() }
    }

    inner class KeyBindEntry(index: Int) : AbstractListWidget<KeyBind, KeyBindEntry>.AbstractEntry(index) {
        /**
         * Set by `update` and read by `extractContent` to draw the red marker.
         */
        private var duplicate = false

        private val toggleButton: Button =
            createToggleButton(item.enabled) { changeToggle() }

        private val commandField: EditBox =
            EditBox(minecraft.font, 220, 20, Component.empty()).apply {
                setMaxLength(256)
                value = item.command
                setHint(Component.translatable("noba.screens.keybinds.hint").withStyle(ChatFormatting.DARK_GRAY))
                // Each edit is written straight into the bind and marks the list as changed.
                setResponder { command ->
                    item.command = command
                    hasChanges = true
                }
            }

        private val keyButton: Button =
            Button.builder(Component.empty()) {
                // Marking this bind as selected makes the screen capture the next input for it.
                // `update()` then redraws the labels so the highlight shows.
                screen.selectedKeyBind = item; update()
            }.size(80, 20).build()

        private val deleteButton = createDeleteButton()

        private val layout = layout(this@KeyBindsListWidget.width) {
            row {
                add(toggleButton)
                add(commandField)
                spacing(12)
                add(keyButton)
                add(deleteButton)
            }
        }

        override fun getWidgets(): List<GuiEventListener> = listOf(toggleButton, commandField, keyButton, deleteButton)

        override fun update(width: Int) {
            layout.update(width)

            // Reset on every update so that a key which no longer clashes loses its marker.
            duplicate = false
            keyButton.message = item.key.displayName

            val key = item.key
            // An unbound key never counts as a duplicate, so several unbound rows are not flagged.
            if (key != InputConstants.UNKNOWN) {
                // `!==` compares identity, so only this row's own object is skipped. If two rows
                // are both bound to F, each sees the other and both are flagged.
                duplicate = items.any { it !== item && it.key == key }
            }

            if (duplicate) {
                keyButton.message = Component.empty().apply {
                    withStyle(ChatFormatting.RED)
                    append("[ ")
                    append(keyButton.message.copy().withStyle(ChatFormatting.WHITE))
                    append(" ]")
                }
            }

            // This check runs after the duplicate styling, so a selected duplicate shows as "> [ F
            // ] <".
            if (screen.selectedKeyBind == item) {
                keyButton.message = Component.empty().apply {
                    withStyle(ChatFormatting.YELLOW)
                    append("> ")
                    append(keyButton.message.copy().withStyle(ChatFormatting.WHITE, ChatFormatting.UNDERLINE))
                    append(" <")
                }
            }
        }

        override fun extractContent(
            graphics: GuiGraphicsExtractor,
            mouseX: Int,
            mouseY: Int,
            hovered: Boolean,
            delta: Float,
        ) {
            // The row is positioned from its current `y` every frame, because the list can scroll.
            layout.apply(y)
            layout.render(graphics, mouseX, mouseY, delta)

            // red marker to the left of the key button for keys bound more than once
            if (duplicate) {
                // Draws an opaque red bar 3 px wide and 20 px tall, ending 3 px left of the key
                // button.
                graphics.fill(keyButton.x - 6, y, keyButton.x - 3, y + 20, 0xFFFF0000.toInt())
            }
        }

        private fun changeToggle() {
            item.enabled = !item.enabled
            refreshEntries()
            hasChanges = true
        }
    }
}
