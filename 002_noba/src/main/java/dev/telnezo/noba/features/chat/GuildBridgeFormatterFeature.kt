/*
 * Rewrites guild-chat lines from a configured bridge bot so they show a translated prefix, the
 * relayed player's name in yellow and the message with clickable links. Registration happens in
 * the object's init block, so the handler starts listening only once the object is first accessed.
 * For each event, the handler checks the config, channel and sender, splits the bot's text with
 * getNameAndMessage, and replaces the event's text with the built component.
 */
package dev.telnezo.noba.features.chat

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.ChatConfig
import dev.telnezo.noba.events.chat.receive.ChatMessageModificationEvent
import dev.telnezo.noba.utils.hypixel.HypixelChannel
import dev.telnezo.noba.utils.mc.text.parseToComponentWithLinks
import dev.telnezo.noba.utils.mc.text.toText
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

object GuildBridgeFormatterFeature {
    private val config: ChatConfig.GuildBridgeFormattingConfig get() = NobaConfig.chat.guildBridgeFormatting

    init {
        ChatMessageModificationEvent.EVENT.register(::onChatModify)
    }

    private fun onChatModify(event: ChatMessageModificationEvent) {
        if (!NobaConfig.chat.guildBridgeFormatting.enabled) return
        // A blank bot name makes the handler return before any sender is compared.
        if (NobaConfig.chat.guildBridgeFormatting.botName.isBlank()) return
        val chatMessage = event.hypixelChatMessage ?: return
        if (chatMessage.channel != HypixelChannel.GUILD) return
        if (chatMessage.player != NobaConfig.chat.guildBridgeFormatting.botName) return

        val message = Component.empty()
        message.append(Component.translatable("noba.guildBridge.prefix").append(" > ")
            .withStyle(ChatFormatting.DARK_GREEN))

        // For example, "Steve: hi" yields name "Steve" and message "hi", while "hello" yields no
        // name and the whole text.
        val (name, playerMessage) = this.getNameAndMessage(chatMessage.message)
        if (name != null) {
            message.append(name.toText().withStyle(ChatFormatting.YELLOW))
            message.append(": ")
        }

        message.append(playerMessage.parseToComponentWithLinks())
        event.text = message
    }

    // Splits a relayed "name: message" line; no name is returned when there is no colon
    // or the name contains spaces while those are not allowed.
    private fun getNameAndMessage(message: String): Pair<String?, String> {
        // Only the first colon splits, so "a: b: c" gives name "a" and message "b: c".
        val nameEndIndex = message.indexOf(':')
        if (nameEndIndex == -1)
            return (null to message)

        val name = message.substring(0, nameEndIndex)
        if (name.contains(' ') && !NobaConfig.chat.guildBridgeFormatting.allowSpacesInName)
            return (null to message)

        // Only one leading space is removed, so ":  x" leaves " x".
        return name to message.substring(nameEndIndex + 1).removePrefix(" ")
    }
}
