// Stand-in for the game's input constants and keys (GLFW key and mouse codes).
package com.mojang.blaze3d.platform

object InputConstants {
    const val KEY_ESCAPE = 256
    const val KEY_RETURN = 257
    const val KEY_BACKSPACE = 259
    const val KEY_DELETE = 261
    const val KEY_RIGHT = 262
    const val KEY_LEFT = 263
    const val KEY_DOWN = 264
    const val KEY_UP = 265
    const val KEY_HOME = 268
    const val KEY_END = 269
    const val KEY_NUMPADENTER = 335
    const val KEY_C = 67
    const val KEY_V = 86
    const val MOUSE_BUTTON_LEFT = 0
    const val MOUSE_BUTTON_RIGHT = 1

    enum class Type(val prefix: String) {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        /**
         * Names here end in the numeric code, such as key.keyboard.256, whereas the game names
         * most keys by word, such as key.keyboard.escape.
         */
        fun getOrCreate(value: Int) = if(this == KEYSYM && value == -1) UNKNOWN else Key(this, value, "$prefix.$value")
    }

    data class Key(val type: Type, val value: Int, val name: String) {
        val displayName: net.minecraft.network.chat.Component get() = net.minecraft.network.chat.Component.translatable(name)
    }

    /** The key of a key event. */
    @JvmStatic fun getKey(event: net.minecraft.client.input.KeyEvent): Key =
        if(event.key == -1) UNKNOWN else Type.KEYSYM.getOrCreate(event.key)

    /** The key with this name (`key.keyboard.<code>`, `key.mouse.<button>`). */
    @JvmStatic fun getKey(name: String): Key {
        val type = Type.entries.firstOrNull { name.startsWith(it.prefix + ".") } ?: return UNKNOWN
        return name.substringAfterLast('.').toIntOrNull()?.let(type::getOrCreate) ?: UNKNOWN
    }

    @JvmField val UNKNOWN = Key(Type.KEYSYM, -1, "key.keyboard.unknown")
}
