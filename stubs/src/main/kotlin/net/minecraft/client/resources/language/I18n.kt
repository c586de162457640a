// Stand-in for Minecraft's client translations: there is no language file, so a key reads as itself with its arguments.
package net.minecraft.client.resources.language

import net.minecraft.network.chat.TranslatableContents

object I18n {
    @JvmStatic fun get(key: String, vararg args: Any?): String = TranslatableContents(key, arrayOf(*args)).text()
    @JvmStatic fun exists(key: String): Boolean = false
    @JvmStatic fun method_4662(key: String, vararg args: Any?) = get(key, *args)
}
