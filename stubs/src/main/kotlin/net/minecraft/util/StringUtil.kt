// Stand-in for Minecraft's string helpers: which characters chat accepts.
package net.minecraft.util

object StringUtil {
    @JvmStatic
    fun isAllowedChatCharacter(c: Char): Boolean = c != '§' && c >= ' ' && c != '\u007f'
}
