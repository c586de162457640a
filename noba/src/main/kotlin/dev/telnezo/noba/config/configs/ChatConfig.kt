/*
 * Holds chat settings as three sub-categories, each val returning the one instance passed to
 * category. Every toggle starts off, and copy chat's mode starts at RIGHT_CLICK.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory
import dev.telnezo.noba.features.chat.CopyChatFeature

class ChatConfig : AbstractCategory() {
    @Object val guildBridgeFormatting by category(GuildBridgeFormattingConfig())
    @Object val compactAuctions by category(CompactAuctionHouseConfig())
    /**
     * Migration 007 renames the saved chat.copyChatMessages entry to this name.
     */
    @Object val copyChat by category(CopyChatConfig())

    class GuildBridgeFormattingConfig : AbstractCategory() {
        var enabled by option(false)
        var botName by option("")
        var allowSpacesInName by option(false)
    }

    class CompactAuctionHouseConfig : AbstractCategory() {
        var enabled by option(false)
        var compactCoins by option(false)
    }

    class CopyChatConfig : AbstractCategory() {
        var enabled by option(false)
        var mode by option(CopyChatFeature.CopyWith.RIGHT_CLICK)
    }
}
