// Stand-in for Brigadier's argument types: strings (word, quotable, greedy), integers and booleans.
package com.mojang.brigadier.arguments

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import java.util.concurrent.CompletableFuture

interface ArgumentType<T> {
    fun parse(reader: StringReader): T

    fun <S> listSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<out Suggestions?> = Suggestions.empty()
}

class StringArgumentType private constructor(val type: StringType) : ArgumentType<String> {
    enum class StringType { SINGLE_WORD, QUOTABLE_PHRASE, GREEDY_PHRASE }

    override fun parse(reader: StringReader): String = when(type) {
        StringType.GREEDY_PHRASE -> reader.remaining.also { reader.cursor = reader.string.length }
        StringType.SINGLE_WORD -> reader.readUnquotedString()
        StringType.QUOTABLE_PHRASE -> reader.readString()
    }

    companion object {
        @JvmStatic fun word() = StringArgumentType(StringType.SINGLE_WORD)
        @JvmStatic fun string() = StringArgumentType(StringType.QUOTABLE_PHRASE)
        @JvmStatic fun greedyString() = StringArgumentType(StringType.GREEDY_PHRASE)
    }
}

class IntegerArgumentType private constructor(val minimum: Int, val maximum: Int) : ArgumentType<Int> {
    override fun parse(reader: StringReader): Int {
        val start = reader.cursor
        val result = reader.readInt()
        val ex = CommandSyntaxException.BUILT_IN_EXCEPTIONS
        if(result < minimum) throw ex.integerTooLow().createWithContext(reader.also { it.cursor = start }, result, minimum)
        if(result > maximum) throw ex.integerTooHigh().createWithContext(reader.also { it.cursor = start }, result, maximum)
        return result
    }

    companion object {
        @JvmStatic fun integer(min: Int = Int.MIN_VALUE, max: Int = Int.MAX_VALUE) = IntegerArgumentType(min, max)
    }
}

class BoolArgumentType private constructor() : ArgumentType<Boolean> {
    override fun parse(reader: StringReader) = reader.readBoolean()

    companion object {
        @JvmStatic fun bool() = BoolArgumentType()
    }
}
