// Stand-in for a key mapping: its name, category and bound key; presses of its key are counted as clicks, as the
// game's keyboard handler does, and consumed by the mod.
package net.minecraft.client

import com.mojang.blaze3d.platform.InputConstants
import net.minecraft.network.chat.Component

open class KeyMapping(val name: String, private val defaultKey: Int, val category: Any?) {
    var key: InputConstants.Key = InputConstants.Type.KEYSYM.getOrCreate(defaultKey)
        @JvmName("key_") get
        private set

    val isUnbound: Boolean get() = key == InputConstants.UNKNOWN
    val translatedKeyMessage: Component get() = Component.translatable(key.name)

    fun setKey(key: InputConstants.Key) { this.key = key }
    fun same(other: KeyMapping) = key == other.key

    private var clickCount = 0
    var isDown = false

    fun consumeClick(): Boolean {
        if(clickCount == 0) return false
        clickCount--
        return true
    }

    /** The game's keyboard handler: a press of [key] counts a click on each mapping bound to it. */
    fun click() {
        clickCount++
    }

    companion object {
        /**
         * This does nothing here, whereas the game's rebuilds its map from keys to mappings.
         */
        @JvmStatic fun resetMapping() {}
    }
}
