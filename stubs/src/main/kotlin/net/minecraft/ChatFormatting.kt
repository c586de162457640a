// Stand-in for Minecraft's legacy formatting codes (§ followed by a code character).
package net.minecraft

enum class ChatFormatting(private val code: Char, val isFormat: Boolean, val color: Int?) {
    BLACK('0', false, 0x000000), DARK_BLUE('1', false, 0x0000AA), DARK_GREEN('2', false, 0x00AA00),
    DARK_AQUA('3', false, 0x00AAAA), DARK_RED('4', false, 0xAA0000), DARK_PURPLE('5', false, 0xAA00AA),
    GOLD('6', false, 0xFFAA00), GRAY('7', false, 0xAAAAAA), DARK_GRAY('8', false, 0x555555), BLUE('9', false, 0x5555FF),
    GREEN('a', false, 0x55FF55), AQUA('b', false, 0x55FFFF), RED('c', false, 0xFF5555), LIGHT_PURPLE('d', false, 0xFF55FF),
    YELLOW('e', false, 0xFFFF55), WHITE('f', false, 0xFFFFFF),
    OBFUSCATED('k', true, null), BOLD('l', true, null), STRIKETHROUGH('m', true, null), UNDERLINE('n', true, null),
    ITALIC('o', true, null), RESET('r', false, null);

    val char: Char get() = code
    val isColor: Boolean get() = !isFormat && this != RESET

    fun getName(): String = name.lowercase()
    fun method_532() = color
    override fun toString() = "§$code"

    companion object {
        @JvmStatic fun getByCode(code: Char): ChatFormatting? = entries.firstOrNull { it.code == code.lowercaseChar() }
        /**
         * Compares the lowercased name as it is; the game also strips every non-letter from both
         * sides first, so "DarkRed" finds DARK_RED there but null here.
         */
        @JvmStatic fun getByName(name: String?): ChatFormatting? = entries.firstOrNull { it.getName() == name?.lowercase() }
        @JvmStatic fun stripFormatting(text: String?): String? = text?.replace(Regex("(?i)§[0-9A-FK-OR]"), "")
        @JvmStatic fun method_544(code: Char) = getByCode(code)

        @JvmField val field_1054 = YELLOW
        @JvmField val field_1060 = GREEN
        @JvmField val field_1061 = RED
        @JvmField val field_1063 = DARK_GRAY
        @JvmField val field_1075 = AQUA
        @JvmField val field_1076 = LIGHT_PURPLE
        @JvmField val field_1077 = DARK_GREEN
        @JvmField val field_1078 = BLUE
        @JvmField val field_1080 = GRAY
        @JvmField val field_1051 = OBFUSCATED
        @JvmField val field_1055 = STRIKETHROUGH
        @JvmField val field_1056 = ITALIC
        @JvmField val field_1067 = BOLD
        @JvmField val field_1073 = UNDERLINE
        @JvmField val field_1070 = RESET
    }
}
