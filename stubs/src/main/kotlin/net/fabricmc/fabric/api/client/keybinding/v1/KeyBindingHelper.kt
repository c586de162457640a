// Stand-in for Fabric API's key mapping registration: the mapping joins the game's options.
package net.fabricmc.fabric.api.client.keybinding.v1

import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft

object KeyBindingHelper {
    @JvmStatic
    fun registerKeyBinding(mapping: KeyMapping): KeyMapping {
        val options = Minecraft.getInstance().options
        // Duplicates pass, unlike Fabric.
        options.keyMappings += mapping
        return mapping
    }
}
