package dev.telnezo.noba.utils.mc.text

import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.collections.StringReader
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_2583

fun String.convertToText(formatCode: Char = '&'): class_2561 {
    val reader = StringReader(this)
    val parsed = class_2561.method_43473()

    var style = class_2583.field_24360
    var text = StringBuilder()
    while(reader.canRead()) {
        // parseStyle moves the reader only when it returns a style; otherwise exactly one
        // character is consumed as literal text.
        parseStyle(reader, style, formatCode)?.also { newStyle ->
            if(text.isNotEmpty()) {
                // Pending text is flushed with the old style before switching, so each segment
                // keeps the style it was written in.
                parsed.method_10852(class_2561.method_43470(text.toString()).method_27696(style))
                text = StringBuilder()
            }
            style = newStyle
            return@also
        } ?: text.append(reader.read())
    }
    if(text.isNotEmpty()) parsed.method_10852(class_2561.method_43470(text.toString()).method_27696(style))

    return parsed
}

/**
 * @return New style if a format code was found
 */
private fun parseStyle(reader: StringReader, current: class_2583, formatCode: Char): class_2583? {
    if(reader.peek() == '\\') {
        // For "\&a" only the backslash is skipped, so the format code is then read as a literal
        // character.
        if(reader.canRead(2) && reader.peek(1) == formatCode) reader.advance(1)
        return null
    }

    if(reader.peek() != formatCode) return null

    // A backslash preceding the format code escapes it
    val previous = reader.previous()
    if(previous != null && previous == '\\') return null
    val control = reader.peek(1)

    if(control == '#') {
        // Awkward special case for hex colors; if it doesn't have 6 digits, fail to read
        if(!reader.canRead(8)) return null

        reader.advance(2) // skip to just after the number sign
        val hex = reader.read(6)
        val color = NobaColor.fromHex(hex) ?: run {
            // If a hex code parse was attempted and failed, backtrack to where we were so it will read through it fully
            reader.backtrack(8)
            return null
        }
        // A hex colour starts from the empty style, so earlier bold or italic is dropped.
        return class_2583.field_24360.method_36139(color.rgb)
    }

    // An unknown control character leaves the format code as plain text.
    val formatting = class_124.method_544(control) ?: return null
    reader.advance(2)
    return current.method_27707(formatting)
}

fun class_2561.toLegacyFormatting(): String = buildString {
    val style = this@toLegacyFormatting.method_10866()
    // An empty style still emits reset, so a sibling never inherits formatting from the one before
    // it.
    if(style.method_10967()) {
        append(class_124.field_1070)
    } else {
        appendStyle(style)
    }

    val contentAsString = this@toLegacyFormatting.contentAsString
        ?: error("Cannot convert ${this@toLegacyFormatting.method_10851()} to a string")
    append(contentAsString)
    for(sibling in this@toLegacyFormatting.method_10855()) append(sibling.toLegacyFormatting())
}

private fun StringBuilder.appendStyle(style: class_2583) {
    style.method_10973()?.also { color ->
        this@appendStyle.append(NobaColor.COLORS_TO_FORMATTING[color.method_27716()] ?: "§#${NobaColor(color.method_27716()).hex}")
    }

    if(style.method_10984()) append(class_124.field_1067)

    if(style.method_10966()) append(class_124.field_1056)

    if(style.method_10965()) append(class_124.field_1073)

    if(style.method_10986()) append(class_124.field_1055)

    if(style.method_10987()) append(class_124.field_1051)
}
