// Stand-in for a chat HUD message (plain): when it was added, its text, and the lines it is shown as (each knowing its message).
// It carries the mod's ChatMessage duck as ChatMessageImpl would: a list of lines, which nothing fills.
package net.minecraft.client.multiplayer.chat

import dev.telnezo.noba.ducks.ChatMessage
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MessageSignature
import net.minecraft.util.FormattedCharSequence

class GuiMessage(private val addedTime: Int, private val content: Component, private val signature: MessageSignature?, private val tag: GuiMessageTag?) : ChatMessage {
    private val lines = ArrayList<Line>()
    override fun `noba$lines`(): MutableList<Line> = lines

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
