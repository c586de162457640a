/*
 * Rewrites SkyBlock auction house chat messages into short, prefixed lines while the
 * compact-auctions setting is on and the player is in SkyBlock. Single messages arrive through the
 * per-message receive event and are matched whole against patterns loaded from the repo; a match
 * cancels the original and posts a compact version. Co-op notices arrive as message groups
 * instead: a matching line is removed along with the group's first and last lines, and a compact
 * line is posted unless the named member is the player. Every compact line goes through send,
 * which puts the shared hoverable PREFIX in front.
 */
package dev.telnezo.noba.features.chat

import dev.telnezo.noba.Noba
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.chat.ChatMessageGroupReceived
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.utils.NumberUtils
import dev.telnezo.noba.utils.RegexUtils
import dev.telnezo.noba.utils.mc.Player
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.Text
import dev.telnezo.noba.utils.mc.text.gold
import dev.telnezo.noba.utils.mc.text.gray
import dev.telnezo.noba.utils.mc.text.hoverText
import dev.telnezo.noba.utils.mc.text.legacyToComponent
import dev.telnezo.noba.utils.mc.text.toLegacy
import dev.telnezo.noba.utils.mc.text.tr
import dev.telnezo.noba.utils.mc.text.yellow
import net.minecraft.client.multiplayer.chat.GuiMessage
import net.minecraft.network.chat.Component
import org.intellij.lang.annotations.Language

object CompactAuctionHouseFeature {
    private val config get() = NobaConfig.chat.compactAuctions
    /**
     * Read again on every message, so turning the setting off or leaving SkyBlock takes effect at
     * once.
     */
    private val enabled get() = config.enabled && SkyBlockAPI.inSkyBlock()

    /**
     * For "§b[MVP§c+] Steve", rankcolor captures "§b" and username captures "Steve"; the bracketed
     * rank is optional and not captured.
     */
    @Language("RegExp")
    private const val PLAYER = """(?<rankcolor>§[a-z0-9])(?:\[(?:§[a-z0-9]|[A-Z+])+] )?(?<username>[A-z0-9_]+)"""

    // Same as PLAYER, but without capturing groups
    @Language("RegExp")
    private const val ANON_PLAYER = """§[a-z0-9](?:\[(?:§[a-z0-9]|[A-Z+])+] )?[A-z0-9_]+"""

    // Individual

    private val CREATED_SOLO by Repo.regex(
        "ah.individual.started",
        """§e(?:BIN )?Auction started for (?<item>.+)§e!""",
    )

    /**
     * ANON_PLAYER is used here, so the buyer's name is only matched, and the only named groups are
     * coins and item.
     */
    private val CLAIMED_INDIVIDUAL by Repo.regex(
        "ah.individual.claimed",
        """§eYou collected §6(?<coins>[\d,]+) coins §efrom selling §f(?<item>.+) §eto $ANON_PLAYER §ein an auction!""",
    )

    private val EXPIRED_INDIVIDUAL by Repo.regex(
        "ah.individual.expired",
        """§eYou claimed §f(?<item>.+) §eback from your expired auction!""",
    )

    private val CANCELED_INDIVIDUAL by Repo.regex(
        "ah.individual.canceled",
        """§eYou §ccanceled §eyour auction for §f(?<item>.+)§e!""",
    )

    // Co-op

    private val CREATED_BIN_COOP by Repo.regex(
        "ah.coop.started.bin",
        """$PLAYER§f §ecreated a BIN auction for (?<item>.+) §eat §6(?<coins>[\d,]+) coins!""",
    )

    private val CREATED_AUCTION_COOP by Repo.regex(
        "ah.coop.started.auction",
        """$PLAYER§f §ecreated an auction for (?<item>.+)§e!""",
    )

    private val CLAIMED_COOP by Repo.regex(
        "ah.coop.claimed",
        """$PLAYER§f §ecollected an auction for §6(?<coins>[\d,]+) coins§e!""",
    )

    private val EXPIRED_COOP by Repo.regex(
        "ah.coop.expired",
        """$PLAYER§f §ecollected an expired auction!""",
    )

    private val CANCELED_COOP by Repo.regex(
        "ah.coop.canceled",
        """$PLAYER§f §ecancelled an auction for (?<item>.+)§e!""",
    )

    /**
     * Both handlers stay registered and check enabled themselves on each call.
     */
    init {
        ChatMessageReceiveEvent.EVENT.register(::filterIndividual)
        ChatMessageGroupReceived.Dispatcher.register(::filterGrouped)
    }

    /**
     * The patterns are tried in order; the first match sends its compact line, cancels the event
     * and returns, so one message never produces two lines.
     */
    private fun filterIndividual(event: ChatMessageReceiveEvent) {
        if(!enabled) return

        // Matching runs on the legacy string, which is why every pattern spells out its § colour
        // codes.
        val message = event.text.toLegacy()

        CREATED_SOLO.matchEntire(message)?.let {
            send(tr("noba.compactAuctions.created", it.getItem()))
            event.cancel()
            return
        }

        CLAIMED_INDIVIDUAL.matchEntire(message)?.let {
            val coins = it.getCoins()
            val item = it.getItem()
            send(tr("noba.compactAuctions.claimed", coins, item))
            event.cancel()
            return
        }

        EXPIRED_INDIVIDUAL.matchEntire(message)?.let {
            send(tr("noba.compactAuctions.expired", it.getItem()))
            event.cancel()
            return
        }

        CANCELED_INDIVIDUAL.matchEntire(message)?.let {
            send(tr("noba.compactAuctions.canceled", it.getItem()))
            event.cancel()
            return
        }
    }

    private fun filterGrouped(event: ChatMessageGroupReceived) {
        if(!enabled) return
        // The first and last lines are removed as framing, so groups of fewer than three messages
        // are skipped.
        if(event.messages.size < 3) return

        // A matched co-op message is removed together with the first and last message of its group
        event.messages.slice(1..<event.messages.size).forEach {
            if(processForCoop(it)) {
                Chat.remove(it)
                Chat.remove(event.messages.first())
                Chat.remove(event.messages.last())
            }
        }
    }

    /**
     * find is used instead of matchEntire, so a line may carry extra text around the match. It
     * returns true even for the player's own actions, so those lines are removed and no compact
     * line replaces them.
     */
    private fun processForCoop(message: GuiMessage): Boolean {
        val message = message.content().toLegacy()

        CREATED_BIN_COOP.find(message)?.let {
            if(!it.isSelf()) {
                send(tr("noba.compactAuctions.coop.created.bin", it.getMember(), it.getItem(), it.getCoins()))
            }

            return true
        }

        CREATED_AUCTION_COOP.find(message)?.let {
            if(!it.isSelf()) {
                send(tr("noba.compactAuctions.coop.created.auction", it.getMember(), it.getItem()))
            }

            return true
        }

        CLAIMED_COOP.find(message)?.let {
            if(!it.isSelf()) {
                send(tr("noba.compactAuctions.coop.claimed", it.getMember(), it.getCoins()))
            }

            return true
        }

        EXPIRED_COOP.find(message)?.let {
            if(!it.isSelf()) {
                send(tr("noba.compactAuctions.coop.expired", it.getMember()))
            }

            return true
        }

        CANCELED_COOP.find(message)?.let {
            if(!it.isSelf()) {
                send(tr("noba.compactAuctions.coop.canceled", it.getMember(), it.getItem()))
            }

            return true
        }

        return false
    }

    /**
     * A getter, so the prefix component is rebuilt on each send.
     */
    private val PREFIX: Component get() = Text {
        append(tr("noba.compactAuctions.prefix") {
            gold()
            hoverText(tr("noba.compactAuctions.hint", Noba.NAME).gray())
        })
        append(" ")
    }

    /**
     * yellow is applied to the whole line as its base colour; parts that set their own colour,
     * such as the gold prefix and coins, keep it.
     */
    private fun send(message: Component) {
        Chat.add(Text {
            append(PREFIX)
            append(message)
            yellow()
        }, false)
    }

    /**
     * Compares the captured username with the player's name.
     */
    private fun MatchResult.isSelf() = with(RegexUtils) { getOrNull("username") } == Player.name

    /**
     * The rank colour is put in front of the name, so "§b" plus "Steve" becomes "§bSteve" and
     * keeps its colour once converted.
     */
    private fun MatchResult.getMember(): Component = with(RegexUtils) {
        val name = get("username")
        val color = get("rankcolor")
        (color + name).legacyToComponent('§')
    }

    /**
     * Only called for patterns that have an item group; otherwise the !! would throw.
     */
    private fun MatchResult.getItem() = groups["item"]!!.value.legacyToComponent('§')

    private fun MatchResult.getCoins(): Component {
        val coins = groups["coins"]!!.value

        return if(config.compactCoins) {
            // The commas are stripped before parsing, so "1,250,000" becomes 1250000; a Long holds
            // amounts above about 2.1 billion coins.
            Text(with(NumberUtils) { coins.replace(",", "").toLong().toAbbreviatedString() }).gold()
        } else {
            // Without compacting, the amount is shown as received, commas included.
            Text(coins).gold()
        }
    }
}
