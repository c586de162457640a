// Stand-in for Minecraft's text style: colour, formats and click and hover events; unset values inherit from the parent.
// Not final, as the game's (mixins test it against duck interfaces); equal when all its values are.
package net.minecraft.network.chat

import net.minecraft.ChatFormatting

/**
 * The game's style also holds a font and an insertion, which this one lacks.
 */
open class Style(
    val color: TextColor? = null,
    private val bold: Boolean? = null,
    private val italic: Boolean? = null,
    private val underlined: Boolean? = null,
    private val strikethrough: Boolean? = null,
    private val obfuscated: Boolean? = null,
    val clickEvent: ClickEvent? = null,
    val hoverEvent: HoverEvent? = null,
) {
    val isBold get() = bold == true
    val isItalic get() = italic == true
    val isUnderlined get() = underlined == true
    val isStrikethrough get() = strikethrough == true
    val isObfuscated get() = obfuscated == true
    val isEmpty get() = this == EMPTY

    private fun copy(color: TextColor? = this.color, bold: Boolean? = this.bold, italic: Boolean? = this.italic, underlined: Boolean? = this.underlined,
                     strikethrough: Boolean? = this.strikethrough, obfuscated: Boolean? = this.obfuscated, clickEvent: ClickEvent? = this.clickEvent,
                     hoverEvent: HoverEvent? = this.hoverEvent) = Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent)
    private fun values() = listOf(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent)
    override fun equals(other: Any?) = other is Style && values() == other.values()
    override fun hashCode() = values().hashCode()
    override fun toString() = "Style${values()}"

    fun withColor(color: TextColor?) = copy(color = color)
    fun withColor(formatting: ChatFormatting?) = copy(color = formatting?.let(TextColor::fromLegacyFormat))
    fun withColor(rgb: Int) = copy(color = TextColor.fromRgb(rgb))
    fun withBold(bold: Boolean?) = copy(bold = bold)
    fun withItalic(italic: Boolean?) = copy(italic = italic)
    fun withUnderlined(underlined: Boolean?) = copy(underlined = underlined)
    fun withStrikethrough(strikethrough: Boolean?) = copy(strikethrough = strikethrough)
    fun withObfuscated(obfuscated: Boolean?) = copy(obfuscated = obfuscated)
    fun withClickEvent(clickEvent: ClickEvent?) = copy(clickEvent = clickEvent)
    fun withHoverEvent(hoverEvent: HoverEvent?) = copy(hoverEvent = hoverEvent)

    /** A colour replaces the colour; a format is added; reset gives the empty style. */
    fun applyFormat(formatting: ChatFormatting): Style = when(formatting) {
        ChatFormatting.OBFUSCATED -> withObfuscated(true)
        ChatFormatting.BOLD -> withBold(true)
        ChatFormatting.STRIKETHROUGH -> withStrikethrough(true)
        ChatFormatting.UNDERLINE -> withUnderlined(true)
        ChatFormatting.ITALIC -> withItalic(true)
        ChatFormatting.RESET -> EMPTY
        else -> withColor(formatting)
    }

    fun applyFormats(vararg formatting: ChatFormatting): Style = formatting.fold(this) { style, f -> style.applyFormat(f) }

    /** This style with the values it leaves unset taken from [parent]. */
    fun applyTo(parent: Style) = Style(
        color ?: parent.color, bold ?: parent.bold, italic ?: parent.italic, underlined ?: parent.underlined,
        strikethrough ?: parent.strikethrough, obfuscated ?: parent.obfuscated, clickEvent ?: parent.clickEvent, hoverEvent ?: parent.hoverEvent,
    )

    fun method_10973() = color
    fun method_10984() = isBold
    fun method_10966() = isItalic
    fun method_10965() = isUnderlined
    fun method_10986() = isStrikethrough
    fun method_10987() = isObfuscated
    fun method_10967() = isEmpty
    fun method_10970() = clickEvent
    fun method_10969() = hoverEvent
    fun method_10977(color: TextColor?) = withColor(color)
    fun method_36139(rgb: Int) = withColor(rgb)
    fun method_10982(bold: Boolean?) = withBold(bold)
    fun method_10978(italic: Boolean?) = withItalic(italic)
    fun method_30938(underlined: Boolean?) = withUnderlined(underlined)
    fun method_36140(strikethrough: Boolean?) = withStrikethrough(strikethrough)
    fun method_36141(obfuscated: Boolean?) = withObfuscated(obfuscated)
    fun method_10958(clickEvent: ClickEvent?) = withClickEvent(clickEvent)
    fun method_10949(hoverEvent: HoverEvent?) = withHoverEvent(hoverEvent)
    fun method_27707(formatting: ChatFormatting) = applyFormat(formatting)

    companion object {
        @JvmField val EMPTY = Style()
        @JvmField val field_24360 = EMPTY
    }
}

/** An RGB text colour; those of the sixteen legacy colours keep their name. */
data class TextColor(val value: Int, val name: String? = null) {
    fun method_27716() = value
    override fun toString() = name ?: "#%06X".format(value)

    companion object {
        // The game's fromRgb always makes an unnamed colour, but here a value equal to a legacy
        // colour's gets that colour's name, so it prints and serializes as the name.
        @JvmStatic fun fromRgb(rgb: Int) = (rgb and 0xFFFFFF).let { v -> ChatFormatting.entries.firstOrNull { it.color == v }?.let(::fromLegacyFormat) ?: TextColor(v) }
        @JvmStatic fun fromLegacyFormat(formatting: ChatFormatting): TextColor? = formatting.color?.let { TextColor(it, formatting.getName()) }
        @JvmStatic fun method_27717(rgb: Int) = fromRgb(rgb)
        @JvmStatic fun method_27718(formatting: ChatFormatting) = fromLegacyFormat(formatting)
    }
}
