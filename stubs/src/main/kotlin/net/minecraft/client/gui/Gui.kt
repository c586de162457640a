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
}
