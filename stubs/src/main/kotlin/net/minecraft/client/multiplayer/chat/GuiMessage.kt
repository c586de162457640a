// Stand-in for a chat HUD message (plain): when it was added, its text, and the lines it is shown as (each knowing its message).
package net.minecraft.client.multiplayer.chat

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MessageSignature
import net.minecraft.util.FormattedCharSequence

class GuiMessage(private val addedTime: Int, private val content: Component, private val signature: MessageSignature?, private val tag: GuiMessageTag?) {
    fun addedTime() = addedTime
    fun content() = content
    fun signature() = signature
    fun tag() = tag

    /** One shown line of a message (the stand-in does not wrap, so a message is one line). */
    class Line(private val addedTime: Int, private val content: FormattedCharSequence, private val tag: GuiMessageTag?, private val endOfEntry: Boolean, private val parent: GuiMessage) {
        fun addedTime() = addedTime
        fun content() = content
        fun tag() = tag
        fun endOfEntry() = endOfEntry
        fun parent() = parent
    }

    typealias class_7590 = Line
}

class GuiMessageTag(val text: Component?)
