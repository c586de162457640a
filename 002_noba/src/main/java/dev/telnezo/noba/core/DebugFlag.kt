/*
 * Debug flags gate chat debug output: a persistent flag counts as on while its id is in a stored
 * set loaded from debug_flags.json, and a transient flag keeps a boolean in memory for the
 * session. The factory methods register each flag by id in one shared map, which is also how
 * command arguments resolve typed ids and list suggestions. A flag resolves in a command only
 * after it has been created.
 */
package dev.telnezo.noba.core

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import dev.telnezo.noba.api.DebugAPI
import dev.telnezo.noba.core.storage.DataMigration
import dev.telnezo.noba.core.storage.DataStorage
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.hoverText
import dev.telnezo.noba.utils.mc.text.toText
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonPrimitive
import net.minecraft.ChatFormatting
import net.minecraft.commands.SharedSuggestionProvider
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import java.util.concurrent.CompletableFuture

sealed class DebugFlag(val id: String) {
    private class Persistent(id: String) : DebugFlag(id) {
        /**
         * All persistent flags share the stored DEBUG_FLAGS set, so toggling one adds or removes
         * its id there.
         */
        override fun get(): Boolean = id in DEBUG_FLAGS
        override fun set(value: Boolean) {
            if (value) {
                DEBUG_FLAGS.add(id)
            } else {
                DEBUG_FLAGS.remove(id)
            }
        }
    }

    private class Transient(id: String) : DebugFlag(id) {
        /**
         * Starts false on every load and is never written to storage.
         */
        private var value = false
        override fun get(): Boolean = value
        override fun set(value: Boolean) {
            this.value = value
        }
    }

    abstract fun get(): Boolean
    abstract fun set(value: Boolean)

    inline fun ifEnabled(block: () -> Unit) {
        if (get()) block()
    }

    inline fun logString(message: () -> String) {
        logMessage { it.append(message()) }
    }

    inline fun logMessage(message: (MutableComponent) -> Unit) {
        // Returning before the lambda runs means a disabled flag never builds its message text.
        if (!get()) return
        Chat.add(
            Component.empty().apply {
                // The prefix is copied so adding hover text leaves the shared DEBUG_PREFIX
                // unchanged; hovering shows this flag's id in gray.
                append(DebugAPI.DEBUG_PREFIX.copy().hoverText(id.toText().withStyle(ChatFormatting.GRAY)))
                append(" ")
                // The caller fills a fresh empty component, which is placed after the prefix and a
                // space.
                append(Component.empty().apply { message(this) })
            },
            false,
        )
    }

    override fun toString(): String = this.id

    companion object {
        private val flags = mutableMapOf<String, DebugFlag>()

        private val oldNames = mapOf(
            "PRINT_MOD_API_PACKETS_IN_CHAT" to "verbose_mod_api",
            "DEV_MESSAGES" to "debug_messages",
            "VERBOSE_REPO_LOADING" to "verbose_repo",
        )

        // Renames flags that were stored under their old IDs
        private val migrations: List<DataMigration> = listOf(
            DataMigration { oldDebugFlags ->
                oldDebugFlags as JsonArray
                // Maps old names to current ids and keeps unknown entries, e.g.
                // ["DEV_MESSAGES","x"] becomes ["debug_messages","x"].
                buildJsonArray {
                    for (flag in oldDebugFlags) {
                        val updated = oldNames[flag.jsonPrimitive.content]
                        add(if (updated != null) JsonPrimitive(updated) else flag)
                    }
                }
            },
        )

        /**
         * Starts as an empty mutable set when no stored value exists.
         */
        val DEBUG_FLAGS: MutableSet<String> by DataStorage.singleton<MutableSet<String>>(
            "debug_flags.json",
            migrations,
        ) { mutableSetOf() }

        fun createPersistent(id: String): DebugFlag {
            return register(Persistent(id))
        }

        fun createTransient(id: String): DebugFlag {
            return register(Transient(id))
        }

        private fun register(flag: DebugFlag): DebugFlag {
            // A duplicate id throws IllegalStateException, so getOrPut below always inserts the
            // new flag.
            check(flag.id !in flags) { "A debug flag with the ID '$flag' already exists" }
            return flags.getOrPut(flag.id) { flag }
        }
    }

    object DebugFlagArgumentType : ArgumentType<DebugFlag?> {
        override fun parse(reader: StringReader): DebugFlag? {
            val input = reader.readUnquotedString()
            // An unregistered id yields null rather than a parse error, so command handlers must
            // handle null.
            return flags[input]
        }

        override fun <S> listSuggestions(
            context: CommandContext<S>,
            builder: SuggestionsBuilder,
        ): CompletableFuture<Suggestions> {
            return SharedSuggestionProvider.suggest(flags.keys, builder)
        }
    }
}
