/*
 * Rewrites guild chat lines sent by the configured bridge bot account into a "Bridge > name:
 * message" style text. The handler is registered on the chat modification event in the object's
 * init block, so it only runs once the object has been loaded. Config is re-read on every event
 * through the getter. Each message passes the enabled, bot-name, channel and sender checks, then
 * getNameAndMessage splits the relayed body.
 */
package dev.telnezo.noba.features.chat

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.ChatConfig
import dev.telnezo.noba.events.chat.receive.ChatMessageModificationEvent
import dev.telnezo.noba.utils.hypixel.HypixelChannel
import dev.telnezo.noba.utils.mc.text.toText
import dev.telnezo.noba.utils.mc.text.toTextWithLinks
import dev.telnezo.noba.utils.trResolved

import moe.nea.mcautotranslations.annotations.GatheredTranslation

import net.minecraft.class_124
import net.minecraft.class_2561

@GatheredTranslation("noba.guildBridge.prefix", "Bridge")
object GuildBridgeFormatterFeature {
    /**
     * The getter reads the live config on each access, so setting changes apply without
     * re-registering.
     */
    private val config: ChatConfig.GuildBridgeFormattingConfig
        get() = NobaConfig.chat.guildBridgeFormatting

    init {
        ChatMessageModificationEvent.EVENT.register(::onChatModify)
    }

    private fun onChatModify(event: ChatMessageModificationEvent) {
        if (!config.enabled) return
        // A blank bot name turns the rewrite off even while the feature is enabled.
        if (config.botName.isBlank()) return

        val message = event.hypixelChatMessage ?: return
        if (message.channel != HypixelChannel.GUILD) return
        // The sender must equal the configured name exactly, including case.
        if (message.player != config.botName) return

        // Replaces the whole displayed text, appending the prefix, then the optional name, then
        // the content.
        event.text = class_2561.method_43473().apply {
            method_10852(trResolved("noba.guildBridge.prefix").method_27693(" > ").method_27692(class_124.field_1077))
            val (name, content) = getNameAndMessage(message.message)
            // With no name split off, the full original body follows the prefix directly.
            if (name != null) {
                method_10852(name.toText().method_27692(class_124.field_1054))
                method_27693(": ")
            }

            method_10852(content.toTextWithLinks())
        }
    }

    // Splits "name: text" relayed by the bridge bot into the sender name and the message
    private fun getNameAndMessage(message: String): Pair<String?, String> {
        // Only the first colon splits, so "Steve: a:b" gives name "Steve" and content "a:b".
        val firstCol = message.indexOf(':')
        if (firstCol == -1) return null to message

        val name = message.substring(0, firstCol)
        // For example, "Some Name: hi" stays unsplit unless allowSpacesInName is set.
        if (' ' in name && !config.allowSpacesInName) return null to message

        // Only one leading space is dropped, so both "Steve: hi" and "Steve:hi" yield "hi".
        return name to message.substring(firstCol + 1).removePrefix(" ")
    }
}
