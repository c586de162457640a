// Stand-in for a key mapping: its name, category and bound key.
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

    companion object {
        @JvmStatic fun resetMapping() {}
    }
}
