// Stand-in for Minecraft's laid-out text line: its characters, each with its style, passed to a sink.
package net.minecraft.util

import net.minecraft.network.chat.Style

fun interface FormattedCharSequence {
    fun accept(sink: FormattedCharSink): Boolean

    companion object {
        @JvmStatic fun forward(text: String, style: Style) = FormattedCharSequence { sink ->
            text.codePoints().toArray().withIndex().all { (i, c) -> sink.accept(i, style, c) }
        }
    }
}

fun interface FormattedCharSink {
    fun accept(index: Int, style: Style, codePoint: Int): Boolean
}
