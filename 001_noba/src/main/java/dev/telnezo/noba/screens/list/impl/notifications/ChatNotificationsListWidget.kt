/*
 * Lets the player edit chat notifications as a list of rows, each with a message field, a
 * notification field, an enable toggle, a matching-mode button and a delete button. Field
 * responders and button handlers write straight into the row's item and set hasChanges. beforeSave
 * drops rows with a blank message, and saveItems replaces the contents of
 * ChatNotificationsConfig.notifications and saves it.
 */
package dev.telnezo.noba.screens.list.impl.notifications

import dev.telnezo.noba.features.chat.MessageMatchingMode
import dev.telnezo.noba.features.chat.notifications.ChatNotificationsConfig
import dev.telnezo.noba.features.chat.notifications.ChatNotificationsConfig.ChatNotification
import dev.telnezo.noba.screens.list.AbstractListWidget
import dev.telnezo.noba.screens.list.ListWidgetLayout
import dev.telnezo.noba.screens.list.WidgetAlignment
import dev.telnezo.noba.screens.list.impl.notifications.ChatNotificationsListWidget.ChatNotificationEntry
import dev.telnezo.noba.screens.list.layout
import dev.telnezo.noba.utils.CommonText
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.components.events.GuiEventListener
import net.minecraft.network.chat.Component

class ChatNotificationsListWidget(
    client: Minecraft,
    screen: ChatNotificationsScreen,
    width: Int,
    height: Int,
    y: Int,
    itemHeight: Int,
) : AbstractListWidget<ChatNotification, ChatNotificationEntry>(client, screen, width, height, y, itemHeight) {
    /**
     * The list starts from copy() of every config entry, and saveItems is what writes the list
     * back into the config.
     */
    override fun getInitialItems(): List<ChatNotification> = ChatNotificationsConfig.notifications.map { it.copy() }

    override fun createItem(): ChatNotification = ChatNotification()

    override fun createEntry(index: Int): ChatNotificationEntry = ChatNotificationEntry(index)

    /**
     * Clearing before addAll means removed rows disappear from the config and the on-screen order
     * becomes the saved order; save() then persists the result.
     */
    override fun saveItems(items: List<ChatNotification>) {
        ChatNotificationsConfig.notifications.clear()
        ChatNotificationsConfig.notifications.addAll(items)
        ChatNotificationsConfig.save()
    }

    override fun beforeSave() {
        // Rows whose message is empty or only whitespace, such as "   ", are removed from items.
        items.removeIf { it.message.isBlank() }
    }

    inner class ChatNotificationEntry(index: Int) : AbstractEntry(index) {
        /**
         * Both text fields start from the item's current value and cap input at 256 characters;
         * each keystroke writes into the item and marks the list as changed.
         */
        private val messageField: EditBox = EditBox(
            minecraft.font,
            160,
            20,
            Component.empty()
        ).apply {
            setMaxLength(256)
            value = item.message
            setHint(Component.translatable("noba.screens.notifications.messageHint").withStyle(ChatFormatting.DARK_GRAY))
            setResponder { text ->
                item.message = text
                hasChanges = true
            }
        }

        /**
         * Same setup as messageField, but bound to item.notification and with its own hint.
         */
        private val notificationField: EditBox = EditBox(
            minecraft.font,
            160,
            20,
            Component.empty()
        ).apply {
            setMaxLength(256)
            value = item.notification
            setHint(Component.translatable("noba.screens.notifications.notificationHint").withStyle(ChatFormatting.DARK_GRAY))
            setResponder { text ->
                item.notification = text
                hasChanges = true
            }
        }

        private val toggleButton: Button = createToggleButton(item.enabled) { changeToggle() }

        /**
         * The label is read from item.mode only here, when the entry is built, not when the mode
         * changes.
         */
        private val modeButton: Button = Button.builder(item.mode.displayName) { changeMode() }
            .size(80, 20)
            .build()

        private val deleteButton: Button = createDeleteButton()

        /**
         * The top row holds the two text fields; the bottom row puts toggle and mode on the left
         * and delete on the right, sized against the outer list's width.
         */
        private val layout: ListWidgetLayout = layout(containerWidth = this@ChatNotificationsListWidget.width) {
            row {
                add(messageField)
                add(notificationField)
            }
            row {
                align(WidgetAlignment.LEFT)
                add(toggleButton)
                add(modeButton)

                align(WidgetAlignment.RIGHT)
                add(deleteButton)
            }
        }

        override fun getWidgets(): List<GuiEventListener> =
            listOf(messageField, notificationField, toggleButton, modeButton, deleteButton)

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
            // Widgets are moved to the entry's current y every frame before drawing, so they
            // follow the row wherever it is placed.
            layout.apply(y)
            layout.render(graphics, mouseX, mouseY, delta)
        }

        private fun changeToggle() {
            item.enabled = !item.enabled
            this@ChatNotificationsListWidget.refreshEntries()
            hasChanges = true
        }

        private fun changeMode() {
            val values = MessageMatchingMode.entries
            // Steps to the next MessageMatchingMode and wraps around: with 3 modes, ordinal 2
            // gives (2 + 1) % 3 = 0, the first mode.
            item.mode = values[(item.mode.ordinal + 1) % values.size]
            this@ChatNotificationsListWidget.refreshEntries()
            hasChanges = true
        }
    }
}
