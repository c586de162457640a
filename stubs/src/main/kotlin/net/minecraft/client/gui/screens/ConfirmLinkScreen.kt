// Stand-in for the link confirmation screen: the stand-in records the link as opened at once.
package net.minecraft.client.gui.screens

import net.minecraft.client.gui.components.Button

object ConfirmLinkScreen {
    /**
     * Prints the link instead of opening Minecraft's confirmation screen.
     */
    @JvmStatic fun confirmLink(parent: Screen, url: String) = Button.OnPress { println("[link] $url") }

    @JvmStatic fun method_49625(parent: Screen, url: String) = confirmLink(parent, url)
}
