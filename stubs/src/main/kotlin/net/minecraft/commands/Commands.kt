// Stand-ins for Minecraft's command support the client commands use: the build context, the text argument
// (a quoted or single-word string as literal text) and the suggestion helper.
package net.minecraft.commands

import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import java.util.concurrent.CompletableFuture

class CommandBuildContext

interface SharedSuggestionProvider {
    companion object {
        /** The candidates that start with the word being typed, ignoring case. */
        @JvmStatic
        fun suggest(candidates: Iterable<String>, builder: SuggestionsBuilder): CompletableFuture<Suggestions> {
            // Matches only at the start here; Minecraft also matches after an underscore.
            candidates.filter { it.lowercase().startsWith(builder.remainingLowerCase) }.forEach(builder::suggest)
            return builder.buildFuture()
        }

        @JvmStatic
        fun method_9265(candidates: Iterable<String>, builder: SuggestionsBuilder) = suggest(candidates, builder)
    }
}
