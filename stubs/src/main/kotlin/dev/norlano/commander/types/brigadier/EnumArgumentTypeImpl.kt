// Stand-in for commander's enum argument type: an entry by its name, ignoring case.
package dev.norlano.commander.types.brigadier

import com.mojang.brigadier.LiteralMessage
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import java.util.concurrent.CompletableFuture

class EnumArgumentTypeImpl<T : Enum<T>>(private val entries: () -> Array<T>) : ArgumentType<T> {
    constructor(type: Class<T>) : this({ type.enumConstants })

    override fun parse(reader: StringReader): T {
        val start = reader.cursor
        val input = reader.readUnquotedString()
        return entries().firstOrNull { it.name.equals(input, ignoreCase = true) }
            ?: throw INVALID.createWithContext(reader.also { it.cursor = start }, input)
    }

    override fun <S> listSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<Suggestions> {
        entries().map { it.name.lowercase() }.filter { it.startsWith(builder.remainingLowerCase) }.forEach(builder::suggest)
        return builder.buildFuture()
    }

    private companion object {
        val INVALID = DynamicCommandExceptionType { LiteralMessage("Invalid value '$it'") }
    }
}
