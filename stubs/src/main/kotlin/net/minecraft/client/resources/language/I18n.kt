// Stand-in for Minecraft's client translations: a key's text from the language files on the classpath, as translatable text reads it.
package net.minecraft.client.resources.language

import net.minecraft.network.chat.TranslatableContents

object I18n {
    @JvmStatic fun get(key: String, vararg args: Any?): String = TranslatableContents(key, arrayOf(*args)).text()
    @JvmStatic fun exists(key: String): Boolean = key in TranslatableContents.LANGUAGE
    @JvmStatic fun method_4662(key: String, vararg args: Any?) = get(key, *args)
}
