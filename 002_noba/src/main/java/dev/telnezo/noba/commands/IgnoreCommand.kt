/*
 * Implements a client-side "ignore" command group over a shared list of player names: adding with
 * validation, removing and clearing, and listing in pages of ten. Each subcommand reads or changes
 * IGNORE_LIST directly and reports the outcome as a translatable chat message. Two suggestion
 * providers supply tab completion, one from the ignore list and one from current party member
 * names.
 */
package dev.telnezo.noba.commands

import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.SuggestionProvider
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.Group
import dev.telnezo.noba.api.PartyAPI
import dev.telnezo.noba.features.chat.chatcommands.ChatCommandManager.Companion.IGNORE_LIST
import dev.telnezo.noba.utils.mc.Player
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.toText
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.ChatFormatting
import net.minecraft.commands.SharedSuggestionProvider
import net.minecraft.network.chat.Component
import java.util.concurrent.CompletableFuture
import kotlin.math.ceil
import kotlin.math.roundToInt

@Group("ignore")
object IgnoreCommand {
    @Command
    fun add(player: String) {
        // Names must be 1 to 16 characters of letters, digits or underscore. The check runs on the
        // lowercased name, so uppercase letters also pass.
        if(player.length !in 1..16 || !player.lowercase().all { it in 'a'..'z' || it in '0'..'9' || it == '_' }) {
            Chat.add(Component.translatable("noba.command.ignore.add.invalid").withStyle(ChatFormatting.RED))
            return
        }

        // The comparison ignores case, so the player cannot ignore their own name typed in any
        // casing.
        if(player.equals(Player.name, ignoreCase = true)) {
            Chat.add(Component.translatable("noba.command.ignore.add.self").withStyle(ChatFormatting.YELLOW))
            return
        }

        // Duplicates are detected ignoring case, so adding "Steve" when "steve" is stored is
        // rejected and the first spelling stays.
        if(IGNORE_LIST.any { it.equals(player, ignoreCase = true) }) {
            Chat.add(Component.translatable("noba.command.ignore.add.alreadyIgnored").withStyle(ChatFormatting.YELLOW))
            return
        }

        IGNORE_LIST.add(player)
        Chat.add(Component.translatable("noba.command.ignore.add.success", player))
    }

    @Command
    fun remove(player: String) {
        // Looks up the stored spelling so that removal works whatever casing is typed, and the
        // message shows the name as stored.
        val real = IGNORE_LIST.firstOrNull { it.equals(player, ignoreCase = true) }
        if(real == null) {
            Chat.add(Component.translatable("noba.command.ignore.remove.notIgnored").withStyle(ChatFormatting.YELLOW))
            return
        }

        IGNORE_LIST.remove(real)
        Chat.add(Component.translatable("noba.command.ignore.remove.success", real))
    }

    @Command
    fun clear() {
        // The size is read before clearing so the message can report how many names were removed.
        val count = IGNORE_LIST.size
        IGNORE_LIST.clear()
        Chat.add(Component.translatable("noba.command.ignore.cleared", count))
    }

    @Command
    fun list(page: Int = 1) {
        if(IGNORE_LIST.isEmpty()) {
            Chat.add(Component.translatable("noba.command.ignore.list.empty").withStyle(ChatFormatting.YELLOW))
            return
        }

        // Pages are 1-based. A page out of range gives no entries, but the header is still shown.
        // With 23 names, page 3 is chunk index 2 and holds the last 3 names.
        val entries = IGNORE_LIST.chunked(10).getOrNull(page - 1).orEmpty()
        // With 23 names, 23 / 10.0 = 2.3, which rounds up to 3 pages.
        val totalPages = ceil(IGNORE_LIST.size / 10.0).roundToInt()

        val message = Component.empty()
            .append(Component.translatable("noba.command.ignore.list.header", page, totalPages).withStyle(ChatFormatting.AQUA))
        entries.forEachIndexed { i, player ->
            message.append("\n")
            // The numbering continues across pages: on page 2, the first entry (i = 0) is shown as
            // 11.
            message.append(Component.empty()
                .append("${10 * (page - 1) + i + 1}. ".toText().withStyle(ChatFormatting.YELLOW))
                .append(player)
            )
        }
        Chat.add(message)
    }

    object IgnoredPlayerSuggestionProvider : SuggestionProvider<FabricClientCommandSource> {
        override fun getSuggestions(
            context: CommandContext<FabricClientCommandSource>,
            builder: SuggestionsBuilder,
        ): CompletableFuture<Suggestions> = SharedSuggestionProvider.suggest(IGNORE_LIST, builder)
    }

    object PartyMemberSuggestionProvider : SuggestionProvider<FabricClientCommandSource> {
        override fun getSuggestions(
            context: CommandContext<FabricClientCommandSource>,
            builder: SuggestionsBuilder,
        ): CompletableFuture<Suggestions> {
            // Members without a name are dropped. With no party, the result is null, and the next
            // line treats that as empty.
            val partyMembers = PartyAPI.party?.members?.mapNotNull { it.name }
            if(partyMembers.isNullOrEmpty()) return Suggestions.empty()
            return SharedSuggestionProvider.suggest(partyMembers, builder)
        }
    }
}
