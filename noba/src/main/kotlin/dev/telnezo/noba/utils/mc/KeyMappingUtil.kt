package dev.telnezo.noba.utils.mc

import com.mojang.blaze3d.platform.InputConstants
import dev.telnezo.noba.events.client.ticks.TickEvent
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.client.KeyMapping

object KeyMappingUtil {
    const val CATEGORY = "noba.keyBind.category"

    /** Registers a key mapping named [name] in the mod's category, unbound unless a [key] code is given. */
    fun create(name: String, key: Int = InputConstants.UNKNOWN.value): KeyMapping =
        KeyBindingHelper.registerKeyBinding(KeyMapping(name, key, CATEGORY))

    /** Runs [action] on each press of this mapping's key, checked every tick. */
    fun KeyMapping.onPress(action: () -> Unit): KeyMapping = apply {
        // The loop drains every click since the last tick, so two quick presses run action twice.
        // Each call adds another tick listener.
        TickEvent.EVENT.register { while(consumeClick()) action() }
    }
}
