/*
 * Hosts the chat notification editor: it supplies the create-button label and builds a
 * ChatNotificationsListWidget sized to the screen.
 */
package dev.telnezo.noba.screens.list.impl.notifications

import dev.telnezo.noba.features.chat.notifications.ChatNotificationsConfig.ChatNotification
import dev.telnezo.noba.screens.list.AbstractListScreen
import dev.telnezo.noba.screens.list.AbstractListWidget
import dev.telnezo.noba.screens.list.impl.notifications.ChatNotificationsListWidget.ChatNotificationEntry
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

class ChatNotificationsScreen(parent: Screen?) :
    AbstractListScreen<ChatNotification, ChatNotificationEntry>(
        Component.translatable("noba.screens.notifications.title"),
        parent
    ) {
    override fun getCreateButtonText(): Component =
        Component.translatable("noba.screens.notifications.create")

    /**
     * The list starts at y 33 and is 96 pixels shorter than the screen, e.g. 384 tall on a
     * 480-high screen; each entry is 64 pixels high, room for two 20-pixel rows.
     */
    override fun createListWidget(): AbstractListWidget<ChatNotification, ChatNotificationEntry> =
        ChatNotificationsListWidget(minecraft, this, width, height - 96, 33, 64)
}
