// Stand-in for the in-game HUD and the text renderer (plain: widths counted in characters).
package net.minecraft.client.gui

import net.minecraft.client.gui.components.ChatComponent

class Gui {
    val chat = ChatComponent()

    /** Ticks the HUD has run (the host ticks it each game tick). */
    var guiTicks = 0
        private set

    fun tick() {
        guiTicks++
    }
}

class Font {
    @JvmField val lineHeight: Int = 9

    /** Widths are 6 pixels a character. */
    fun width(text: String): Int = text.length * 6
    fun width(text: net.minecraft.network.chat.FormattedText): Int = width((text as? net.minecraft.network.chat.Component)?.string.orEmpty())
    fun method_1727(text: String) = width(text)
    fun method_27525(text: net.minecraft.network.chat.FormattedText) = width(text)
}
