// Stand-in for the game's yes/no screen: its title and message, and Yes and No buttons telling the callback the answer.
package net.minecraft.client.gui.screens

import it.unimi.dsi.fastutil.booleans.BooleanConsumer
import net.minecraft.client.gui.components.Button
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

open class ConfirmScreen(private val callback: BooleanConsumer, title: Component, message: Component) : Screen(title) {
    override fun init() {
        addRenderableWidget(Button.builder(CommonComponents.GUI_YES) { callback.accept(true) }.pos(width / 2 - 155, height / 6 + 96).build())
        addRenderableWidget(Button.builder(CommonComponents.GUI_NO) { callback.accept(false) }.pos(width / 2 + 5, height / 6 + 96).build())
    }

    override fun onClose() = callback.accept(false)
}
