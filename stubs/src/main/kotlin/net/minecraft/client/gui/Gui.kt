// Stand-in for the in-game HUD and the text renderer (plain: widths counted in characters).
package net.minecraft.client.gui

import net.minecraft.client.gui.components.ChatComponent

class Gui {
    val chat = ChatComponent()
}

class Font {
    @JvmField val lineHeight: Int = 9
}
