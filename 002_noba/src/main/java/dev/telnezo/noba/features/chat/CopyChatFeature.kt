/*
 * Copies the chat line under the mouse to the clipboard when the chat screen is clicked with the
 * configured trigger. The init block routes chat screen button presses to onButtonPress, which
 * checks the config and then calls copy. copy maps the mouse position to a trimmed chat line and
 * chooses a format: serialized JSON when the debug flag is set, the visible line's characters when
 * shift is held, or otherwise the cleaned full message text. It then writes the result to the
 * clipboard and posts a confirmation. Returning false cancels the click.
 */
package dev.telnezo.noba.features.chat

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.ChatConfig
import dev.telnezo.noba.core.DebugFlag
import dev.telnezo.noba.events.utils.ScreenEventsHelper
import dev.telnezo.noba.events.utils.screens.ScreenMouseButtonEvent
import dev.telnezo.noba.mixins.accessors.ChatComponentAccessor
import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.CodecUtils
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.cleaned
import net.minecraft.client.gui.components.ChatComponent
import net.minecraft.client.gui.screens.ChatScreen
import net.minecraft.client.multiplayer.chat.GuiMessage
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentSerialization
import net.minecraft.util.Mth
import org.lwjgl.glfw.GLFW
import kotlin.math.min

object CopyChatFeature {
    /**
     * When set, the whole message component is copied as JSON text instead of plain text.
     */
    private val COPY_RAW_FLAG = DebugFlag.createTransient("copy_raw_messages")

    private val config: ChatConfig.CopyChatConfig get() = NobaConfig.chat.copyChat

    enum class CopyWith: NameableEnum {
        RIGHT_CLICK,
        CTRL_CLICK;

        /**
         * RIGHT_CLICK needs the right button. CTRL_CLICK accepts any button as long as control is
         * held.
         */
        fun shouldCopy(event: ScreenMouseButtonEvent<ChatScreen>): Boolean = when (this) {
            RIGHT_CLICK -> event.button == GLFW.GLFW_MOUSE_BUTTON_RIGHT
            CTRL_CLICK -> event.isControlHeld
        }

        override val displayName: Component get() = when (this) {
            RIGHT_CLICK -> Component.translatable("noba.copyChat.copyWith.rightClick")
            CTRL_CLICK -> Component.translatable("noba.copyChat.copyWith.ctrlClick")
        }
    }

    init {
        ScreenEventsHelper.allowButtonPress<ChatScreen>(::onButtonPress)
    }

    // returning false cancels the click
    internal fun onButtonPress(event: ScreenMouseButtonEvent<ChatScreen>): Boolean = when {
        // Disabled or non-matching clicks return true and pass through untouched. If copy throws,
        // the error is logged and the click also passes through.
        !config.enabled -> true
        !config.mode.shouldCopy(event) -> true
        else -> runCatching { copy(event.mouseX, event.mouseY) }
            .onFailure { ErrorLogging.log("Failed to process screen mouse click", it) }
            .getOrDefault(true)
    }

    /**
     * Expects x in unscaled chat pixels and y in line heights counted up from the chat's bottom
     * edge. y must fall within the visible lines, then the scroll offset is added and floored. For
     * example, y 2.5 with scroll 10 gives index 12 if that many lines exist. Anything out of range
     * gives -1.
     */
    private fun <T> T.getHoveredLineIndex(mouseX: Double, mouseY: Double): Int where T: ChatComponent, T: ChatComponentAccessor {
        if(mouseX >= -4.0 && mouseX <= Mth.floor(this.width / this.scale)) {
            val lines = min(this.linesPerPage, this.trimmedMessages.size)
            if(mouseY >= 0.0 && mouseY < lines) {
                val lineNumber = Mth.floor(mouseY + this.chatScrollbarPos)
                if(lineNumber >= 0 && lineNumber < this.trimmedMessages.size) return lineNumber
            }
        }

        return -1
    }

    private fun getHoveredLine(mouseX: Double, mouseY: Double): GuiMessage.Line? {
        val chat = Client.chat
        chat as ChatComponentAccessor

        // x is unscaled and shifted by 4. y is measured upward from the window bottom, less 40
        // pixels, in line units. For example, height 240, mouseY 180, scale 1 and lineHeight 9
        // give (240-180-40)/9 ≈ 2.22.
        val scaledX = (mouseX / chat.scale) - 4.0
        val scaledY = (Client.window.guiScaledHeight - mouseY - 40.0) / (chat.scale * chat.lineHeight)

        val index = chat.getHoveredLineIndex(scaledX, scaledY)
        if(index == -1) return null

        return chat.trimmedMessages[index]
    }

    private fun copy(mouseX: Double, mouseY: Double): Boolean {
        // Nothing under the mouse returns true, so the click is not cancelled.
        val visibleLine = getHoveredLine(mouseX, mouseY) ?: return true

        // The debug flag takes precedence over shift. The confirmation key below uses the same
        // order.
        val toCopy = when {
            COPY_RAW_FLAG.get() -> {
                val line = getFullText(visibleLine)
                ComponentSerialization.CODEC.encodeStart(CodecUtils.JSON, line).getOrThrow().toString()
            }
            // Only the hovered trimmed line is copied here, not the whole message.
            Client.instance.hasShiftDown() -> reconstitute(visibleLine)
            else -> getFullText(visibleLine).string.cleaned
        }

        Client.clipboard = toCopy

        val key = when {
            COPY_RAW_FLAG.get() -> "noba.copyChat.copiedRaw"
            Client.instance.hasShiftDown() -> "noba.copyChat.copiedLine"
            else -> "noba.copyChat.copied"
        }

        Chat.add(Component.translatable(key))
        // False cancels the click because something was copied.
        return false
    }

    /**
     * Goes to the parent message, so a message wrapped over several lines is copied whole.
     */
    private fun getFullText(line: GuiMessage.Line): Component {
        return line.parent().content()
    }

    private fun reconstitute(line: GuiMessage.Line): String = buildString {
        // Appends each visited code point as a character and returns true to keep the visit going.
        line.content().accept { _, _, code -> append(code.toChar()); true }
    }
}
