/*
 * Adds a client command that turns a query into a wiki search link and then either opens it in the
 * browser or posts it as a clickable chat message, depending on config. Registration is hooked in
 * init, and on each registration event the command is added only when it is enabled and the player
 * is on Hypixel. The Wiki enum gives each source a base URL and a translated label.
 */
package dev.telnezo.noba.commands

import com.mojang.authlib.HttpAuthenticationService
import dev.norlano.commander.annotations.Command
import dev.telnezo.noba.api.HypixelAPI
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.GeneralConfig
import dev.telnezo.noba.events.chat.ClientCommandRegistration
import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.StringUtils.title
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.hoverText
import dev.telnezo.noba.utils.mc.text.openUrl
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.util.Util

object SWikiCommand {
    /**
     * The getter reads NobaConfig on each access, so the command always sees the current settings.
     */
    private val config: GeneralConfig.CommandsConfig.SWikiConfig
        get() = NobaConfig.general.commands.swiki

    init {
        ClientCommandRegistration.register { event ->
            if(!config.enabled) return@register
            if(!HypixelAPI.onHypixel) return@register

            event.register(::swiki, this)
        }
    }

    @Command(aliases = ["wikisearch"])
    fun swiki(query: String) {
        val source = config.wikiSource
        // This shadows the parameter, so the title-cased query is used for the link and for both
        // chat messages.
        val query = query.title()
        val link = source.run {
            val params = HttpAuthenticationService.buildQuery(mapOf("search" to query, "scope" to "internal"))
            return@run "$url?$params"
        }

        if(config.autoOpen) {
            Chat.add(Component.translatable("noba.command.swiki.autoOpening", source.displayName, query))
            // The link is opened with the platform's default handler.
            Util.getPlatform().openUri(link)
        } else {
            val hover = Component.translatable("noba.command.swiki.hover", query).withStyle(ChatFormatting.GRAY)
            val msg = Component.translatable("noba.command.swiki.response", query, source.displayName)
                .apply { openUrl(link); hoverText(hover) }
            Chat.add(msg)
        }
    }

    enum class Wiki(val url: String) : NameableEnum {
        OFFICIAL("https://wiki.hypixel.net/"),
        COMMUNITY("https://hypixelskyblock.minecraft.wiki/");

        /**
         * The key comes from the lowercased constant name, so OFFICIAL maps to
         * "noba.label.wiki.official".
         */
        override val displayName: Component
            get() = Component.translatable("noba.label.wiki.${name.lowercase()}")
    }
}
