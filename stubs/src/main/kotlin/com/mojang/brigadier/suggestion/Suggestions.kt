// Stand-in for Brigadier's suggestions: the texts offered for the word being typed.
package com.mojang.brigadier.suggestion

import com.mojang.brigadier.context.CommandContext
import java.util.concurrent.CompletableFuture

class Suggestions(val list: List<String>) {
    companion object {
        @JvmStatic
        fun empty(): CompletableFuture<Suggestions> = CompletableFuture.completedFuture(Suggestions(emptyList()))
    }
}

class SuggestionsBuilder(val input: String, val start: Int) {
    private val result = ArrayList<String>()

    val remaining: String get() = input.substring(start)
    val remainingLowerCase: String get() = remaining.lowercase()

    fun suggest(text: String) = apply { if(text != remaining) result.add(text) }
    /**
     * Keeps the texts in the order given, duplicates included; Brigadier's build merges duplicates
     * and sorts them.
     */
    fun build() = Suggestions(result.toList())
    fun buildFuture(): CompletableFuture<Suggestions> = CompletableFuture.completedFuture(build())
}

fun interface SuggestionProvider<S> {
    fun getSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<Suggestions>
}
