// Stand-in for the chat HUD: keeps its messages and shown lines (newest first) and prints each line as it is added,
// with its colours as § codes and the click and hover targets of its parts. It carries the mod's ChatComponentAccessor
// as the applied accessor mixin would.
package net.minecraft.client.gui.components

import dev.telnezo.noba.mixins.accessors.ChatComponentAccessor
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.chat.GuiMessage
import net.minecraft.client.multiplayer.chat.GuiMessageTag
import net.minecraft.network.chat.ClickEvent
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.HoverEvent
import net.minecraft.network.chat.MessageSignature
import net.minecraft.network.chat.Style
import net.minecraft.network.chat.TranslatableContents
import net.minecraft.util.FormattedCharSequence

open class ChatComponent : ChatComponentAccessor {
    override val allMessages = ArrayList<GuiMessage>()
    override val trimmedMessages = ArrayList<GuiMessage.Line>()

    /** Layout (the game's defaults): width in px, scale, lines shown, line height, lines scrolled up. */
    val width = 320
    val scale = 1.0
    val linesPerPage = 10
    val lineHeight = 9
    val chatScrollbarPos = 0

    /** Number of lines printed so far; the host's `chatclick <n>` refers to the n-th. */
    var printed = 0
        private set
    private val shown = ArrayList<GuiMessage>()

    /** Text components of the chat (Mojang keeps them in allMessages, newest first). */
    val messages: List<Component> get() = allMessages.map { it.content() }

    fun addClientSystemMessage(message: Component) = addMessage(message)

    fun addMessage(message: Component) = addMessage(message, null, null)

    fun addMessage(message: Component, signature: MessageSignature?, tag: GuiMessageTag?) {
        val guiMessage = GuiMessage(Minecraft.getInstance().gui.guiTicks, message, signature, tag)
        // allMessages grows without limit here; the game drops the oldest beyond 100.
        allMessages.add(0, guiMessage)
        addMessageToDisplayQueue(guiMessage)
        shown.add(guiMessage)
        println("[chat ${++printed}] " + legacy(message))
        targets(message).forEach { println("    $it") }
    }

    private fun addMessageToDisplayQueue(message: GuiMessage) {
        // One line per message, unwrapped; the game splits each message into lines that fit the
        // chat width.
        trimmedMessages.add(0, GuiMessage.Line(message.addedTime(), FormattedCharSequence.forward(message.content().string, Style.EMPTY), message.tag(), true, message))
    }

    /** The n-th printed message (from 1), if still in chat. */
    fun printedMessage(n: Int): GuiMessage? = shown.getOrNull(n - 1)?.takeIf { it in allMessages }

    fun method_1812(message: Component) = addMessage(message)
    fun method_44811(message: Component, signature: MessageSignature?, tag: GuiMessageTag?) = addMessage(message, signature, tag)

    companion object {
        /** Each part's text preceded by § codes for its colour and formats (inherited from its parents). */
        fun legacy(component: Component): String = buildString {
            var last = ""
            walk(component, Style.EMPTY) { text, style ->
                val codes = codes(style)
                if(codes != last) append(codes.ifEmpty { "§r" })
                last = codes
                append(text)
            }
        }

        /** Click events of the parts, in order, each with the text it sits on. */
        fun clickEvents(component: Component): List<Pair<String, ClickEvent>> = buildList {
            walk(component, Style.EMPTY) { text, style -> style.clickEvent?.let { add(text to it) } }
        }

        private fun targets(component: Component): List<String> = buildList {
            var last: Any? = null
            walk(component, Style.EMPTY) { text, style ->
                val click = style.clickEvent
                val hover = style.hoverEvent
                if(click == null && hover == null || Pair(click, hover) == last) return@walk
                last = Pair(click, hover)
                add("\"${text.replace("\n", "\\n")}\"" + (click?.let { " click: " + describe(it) } ?: "") +
                    ((hover as? HoverEvent.ShowText)?.let { " hover: " + legacy(it.value).replace("\n", "\\n") } ?: ""))
            }
        }

        fun describe(click: ClickEvent) = when(click) {
            is ClickEvent.RunCommand -> "run_command ${click.command}"
            is ClickEvent.SuggestCommand -> "suggest_command ${click.command}"
            is ClickEvent.OpenUrl -> "open_url ${click.uri}"
            is ClickEvent.CopyToClipboard -> "copy_to_clipboard ${click.value}"
        }

        private fun walk(component: Component, parent: Style, visit: (String, Style) -> Unit) {
            val style = component.style.applyTo(parent)
            val contents = component.contents
            if(contents is TranslatableContents) contents.parts().forEach { walk(it, style, visit) }
            else contents.text().takeIf { it.isNotEmpty() }?.let { visit(it, style) }
            component.siblings.forEach { walk(it, style, visit) }
        }

        private fun codes(style: Style) = buildString {
            append(style.color?.let { c -> net.minecraft.ChatFormatting.entries.firstOrNull { it.color == c.value }?.toString() ?: "§#%06X".format(c.value) } ?: "")
            if(style.isBold) append("§l")
            if(style.isItalic) append("§o")
            if(style.isUnderlined) append("§n")
            if(style.isStrikethrough) append("§m")
            if(style.isObfuscated) append("§k")
        }
    }
}
