/*
 * Replaces SkyBlock auction house chat notifications with shorter messages that carry a gold
 * prefix, but only while the config toggle is on and the player is in SkyBlock. Single-line
 * notifications for the player's own auctions go through filterIndividual: the original event is
 * cancelled and a translated summary is posted through send. Coop notifications arrive as message
 * groups, and filterGrouped hands each one after the first to processForCoop. On a match it
 * removes that message and the group's first and last messages, and reposts a summary only when
 * another member acted. Every pattern is a Repo.regex delegate built from a key and a pattern
 * string.
 */
package dev.telnezo.noba.features.chat

import dev.telnezo.noba.Noba
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.ChatConfig
import dev.telnezo.noba.events.chat.ChatMessageGroupReceived
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.utils.NumberUtils
import dev.telnezo.noba.utils.RegexUtils
import dev.telnezo.noba.utils.mc.Player
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.chat.Chat.remove
import dev.telnezo.noba.utils.mc.text.hoverText
import dev.telnezo.noba.utils.mc.text.legacyToComponent
import dev.telnezo.noba.utils.mc.text.toLegacy
import net.minecraft.ChatFormatting
import net.minecraft.client.multiplayer.chat.GuiMessage
import net.minecraft.network.chat.Component
import org.intellij.lang.annotations.Language

object CompactAuctionHouseFeature {

    /**
     * A getter rather than a stored value, so every read sees the current NobaConfig state.
     */
    private val config: ChatConfig.CompactAuctionHouseConfig
        get() = NobaConfig.chat.compactAuctions

    /**
     * Checked at the start of both handlers, so turning the option off leaves every message
     * untouched.
     */
    private val enabled: Boolean
        get() = config.enabled && SkyBlockAPI.inSkyBlock()

    // Shared player name fragments for the regexes below
    @Language("RegExp")
    private const val PLAYER = "(?<rankcolor>§[a-z0-9])(?:\\[(?:§[a-z0-9]|[A-Z+])+] )?(?<username>[A-z0-9_]+)"
    /**
     * Same shape as PLAYER but with no named groups, for patterns where the other player's name is
     * matched and never read.
     */
    @Language("RegExp")
    private const val ANON_PLAYER = "§[a-z0-9](?:\\[(?:§[a-z0-9]|[A-Z+])+] )?[A-z0-9_]+"

    // groups: item
    private val CREATED_SOLO by Repo.regex("ah.individual.started", "§e(?:BIN )?Auction started for (?<item>.+)§e!")

    // groups: rankcolor, username, item, coins
    private val CREATED_BIN_COOP by Repo.regex("ah.coop.started.bin", "$PLAYER§f §ecreated a BIN auction for (?<item>.+) §eat §6(?<coins>[\\d,]+) coins!")

    // groups: rankcolor, username, item
    private val CREATED_AUCTION_COOP by Repo.regex("ah.coop.started.auction", "$PLAYER§f §ecreated an auction for (?<item>.+)§e!")

    // groups: coins, item
    private val CLAIMED_INDIVIDUAL by Repo.regex("ah.individual.claimed", "§eYou collected §6(?<coins>[\\d,]+) coins §efrom selling §f(?<item>.+) §eto $ANON_PLAYER §ein an auction!")

    // groups: rankcolor, username, coins
    private val CLAIMED_COOP by Repo.regex("ah.coop.claimed", "$PLAYER§f §ecollected an auction for §6(?<coins>[\\d,]+) coins§e!")

    // groups: item
    private val EXPIRED_INDIVIDUAL by Repo.regex("ah.individual.expired", "§eYou claimed §f(?<item>.+) §eback from your expired auction!")

    // groups: rankcolor, username
    private val EXPIRED_COOP by Repo.regex("ah.coop.expired", "$PLAYER§f §ecollected an expired auction!")

    // groups: item
    private val CANCELED_INDIVIDUAL by Repo.regex("ah.individual.canceled", "§eYou §ccanceled §eyour auction for §f(?<item>.+)§e!")

    // groups: rankcolor, username, item
    private val CANCELED_COOP by Repo.regex("ah.coop.canceled", "$PLAYER§f §ecancelled an auction for (?<item>.+)§e!")

    /**
     * Runs the first time the object is accessed, registering one handler for single messages and
     * one for message groups.
     */
    init {
        ChatMessageReceiveEvent.EVENT.register(this::filterIndividual)
        ChatMessageGroupReceived.register(this::filterGrouped)
    }

    /**
     * Builds a new component on each read: a gold translatable prefix with a gray hover hint that
     * takes Noba.NAME as its argument, followed by a space.
     */
    private val PREFIX: Component
        get() {
            val component = Component.empty()
            val prefix = Component.translatable("noba.compactAuctions.prefix")
                .withStyle(ChatFormatting.GOLD)
            val hint = Component.translatable("noba.compactAuctions.hint", Noba.NAME)
                .withStyle(ChatFormatting.GRAY)
            prefix.hoverText(hint)

            component.append(prefix)
            component.append(" ")

            return component
        }

    private fun send(message: Component) {
        val component = Component.empty()
        component.append(PREFIX)
        component.append(message)
        // The yellow style is set on the outer component, so it colors only children without their
        // own color, and the prefix stays gold.
        component.withStyle(ChatFormatting.YELLOW)
        Chat.add(component, false)
    }

    /**
     * Patterns are tried in order with matchEntire, so the whole message must match. The first
     * match posts its summary, cancels the event and returns.
     */
    private fun filterIndividual(event: ChatMessageReceiveEvent) {
        if (!enabled) return

        // Converted to a legacy string so the § color codes in the patterns can match.
        val message = event.text.toLegacy()

        CREATED_SOLO.matchEntire(message)?.let {
            send(Component.translatable("noba.compactAuctions.created", it.item))
            event.cancel()
            return
        }

        CLAIMED_INDIVIDUAL.matchEntire(message)?.let {
            send(Component.translatable("noba.compactAuctions.claimed", it.coins, it.item))
            event.cancel()
            return
        }

        EXPIRED_INDIVIDUAL.matchEntire(message)?.let {
            send(Component.translatable("noba.compactAuctions.expired", it.item))
            event.cancel()
            return
        }

        CANCELED_INDIVIDUAL.matchEntire(message)?.let {
            send(Component.translatable("noba.compactAuctions.canceled", it.item))
            event.cancel()
            return
        }
    }

    /**
     * Uses find, so a pattern can match anywhere in the message. It returns true on any match,
     * even the player's own action, which is then removed with nothing posted in its place.
     */
    private fun processForCoop(guiMessage: GuiMessage): Boolean {
        val text = guiMessage.content().toLegacy()

        CREATED_BIN_COOP.find(text)?.let {
            if (!it.isSelf) send(Component.translatable("noba.compactAuctions.coop.created.bin", it.member, it.item, it.coins))
            return true
        }

        CREATED_AUCTION_COOP.find(text)?.let {
            if (!it.isSelf) send(Component.translatable("noba.compactAuctions.coop.created.auction", it.member, it.item))
            return true
        }

        CLAIMED_COOP.find(text)?.let {
            if (!it.isSelf) send(Component.translatable("noba.compactAuctions.coop.claimed", it.member, it.coins))
            return true
        }

        EXPIRED_COOP.find(text)?.let {
            if (!it.isSelf) send(Component.translatable("noba.compactAuctions.coop.expired", it.member))
            return true
        }

        CANCELED_COOP.find(text)?.let {
            if (!it.isSelf) send(Component.translatable("noba.compactAuctions.coop.canceled", it.member, it.item))
            return true
        }

        return false
    }

    private fun filterGrouped(event: ChatMessageGroupReceived) {
        if (!enabled) return
        // Groups of fewer than three messages are skipped. The slice starts at index 1 and still
        // includes the last message, so a group of four checks indices 1, 2 and 3.
        if (event.messages.size < 3) return

        for (message in event.messages.slice(1..<event.messages.size)) {
            if (processForCoop(message)) {
                message.remove()
                event.messages.first().remove()
                event.messages.last().remove()
            }
        }
    }

    /**
     * Compares the captured username with Player.name. A result without a username group yields
     * null.
     */
    private val MatchResult.isSelf: Boolean
        get() = username == Player.name

    private val MatchResult.username: String?
        get() = RegexUtils.getOrNull(this, "username")

    /**
     * Puts the captured rank color code before the name, so "§b" plus "Name" becomes "§bName" and
     * the name keeps its color when converted.
     */
    private val MatchResult.member: Component
        get() {
            val name = RegexUtils.get(this, "username")
            val color = RegexUtils.get(this, "rankcolor")
            return (color + name).legacyToComponent()
        }

    /**
     * The item text keeps whatever legacy color codes the capture contained.
     */
    private val MatchResult.item: Component
        get() = RegexUtils.get(this, "item").legacyToComponent()

    /**
     * Shown in gold, either as captured with its commas or abbreviated when compactCoins is on.
     */
    private val MatchResult.coins: Component
        get() {
            val amount = RegexUtils.get(this, "coins")
            // Commas are stripped before parsing, e.g. "1,250,000" becomes 1250000 before
            // abbreviation.
            val text = if (config.compactCoins) NumberUtils.toAbbreviatedString(amount.replace(",", "").toLong()) else amount
            return Component.literal(text).withStyle(ChatFormatting.GOLD)
        }
}
