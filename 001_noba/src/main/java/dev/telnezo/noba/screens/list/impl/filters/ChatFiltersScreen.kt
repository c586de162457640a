/*
 * Screen that hosts the chat filter list widget and supplies its title and the create button's
 * text. The widget is built in createListWidget using this screen's current width and height.
 */
package dev.telnezo.noba.screens.list.impl.filters

import dev.telnezo.noba.features.chat.filters.ChatFiltersConfig.ChatFilter
import dev.telnezo.noba.screens.list.AbstractListScreen
import dev.telnezo.noba.screens.list.AbstractListWidget
import dev.telnezo.noba.screens.list.impl.filters.ChatFiltersListWidget.ChatFilterEntry

import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

class ChatFiltersScreen(parent: Screen?) : AbstractListScreen<ChatFilter, ChatFilterEntry>(Component.translatable("noba.screens.chatFilters.title"), parent) {
    override fun getCreateButtonText(): Component {
        return Component.translatable("noba.screens.chatFilters.create")
    }

    override fun createListWidget(): AbstractListWidget<ChatFilter, ChatFilterEntry> {
        // List height is the screen height minus 96, its top is at y 33, and each row is 40 pixels
        // tall.
        return ChatFiltersListWidget(minecraft, this, width, height - 96, 33, 40)
    }
}
