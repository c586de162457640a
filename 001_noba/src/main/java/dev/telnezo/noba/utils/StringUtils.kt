/*
 * Offers stateless string helpers for prefix matching, title casing, random alphanumeric tokens,
 * digit checks, Identifier parsing, edit distance and the shared prefix of a list. Title casing
 * reads the small-word set declared at the end.
 */
package dev.telnezo.noba.utils

import net.minecraft.resources.Identifier

object StringUtils {
    fun String.startsWith(list: List<String>): Boolean =
        list.any {
            // Returns true when any candidate is a prefix, and false for an empty list.
            startsWith(it)
        }

    fun String.title(): String {
        val words = this.lowercase()
            .split(" ")
            .map { word ->
                when {
                    // Small words in TITLE_EXCEPTIONS stay lowercase, and empty pieces left by
                    // repeated spaces pass through unchanged.
                    word in TITLE_EXCEPTIONS -> word
                    word.isNotEmpty() -> "${word[0].uppercase()}${word.substring(1)}"
                    else -> word
                }
            }

        var title = words.joinToString(" ")
        if (title.isNotEmpty()) {
            // The first word is capitalized even when it is an exception, so "THE LORD OF THE
            // RINGS" becomes "The Lord of the Rings".
            title = title[0].uppercase() + title.substring(1)
        }

        return title
    }

    fun randomAlphanumeric(length: Int = 8): String {
        val allowedChars = ('0'..'9') + ('A'..'Z') + ('a'..'z')
        return (1..length).map {
            allowedChars.random()
        }.joinToString("")
    }

    fun String.isNumeric(): Boolean = all { it.isDigit() }

    fun String.isCommaNumeric(): Boolean = all { it.isDigit() || it == ',' }

    fun String.toIdentifier(): Identifier = Identifier.parse(this)

    /**
     * Calculate the Levenshtein distance between two strings.
     */
    fun levenshteinDistance(lhs: String, rhs: String): Int {
        if (lhs == rhs) return 0
        if (lhs.isEmpty()) return rhs.length
        if (rhs.isEmpty()) return lhs.length

        val lhsLen = lhs.length + 1
        val rhsLen = rhs.length + 1

        val dp = Array(lhsLen) { IntArray(rhsLen) }
        for (i in 0 until lhsLen) dp[i][0] = i
        for (j in 0 until rhsLen) dp[0][j] = j

        // dp[i][j] holds the distance between the first i chars of lhs and the first j of rhs,
        // taking the cheapest insertion, deletion or substitution, so "kitten" against "sitting"
        // gives 3.
        for (i in 1 until lhsLen) {
            for (j in 1 until rhsLen) {
                val cost = if (lhs[i - 1] == rhs[j - 1]) 0 else 1
                dp[i][j] = minOf(
                    dp[i][j - 1] + 1,
                    dp[i - 1][j] + 1,
                    dp[i - 1][j - 1] + cost
                )
            }
        }

        return dp[lhsLen - 1][rhsLen - 1]
    }

    /**
     * Find the longest common prefix for the given strings
     */
    fun List<String>.findCommonPrefix(): String =
        zipWithNext()
            .fold<Pair<String, String>, String?>(null) { prefix: String?, (a, b) ->
                if (prefix == null) {
                    // Each adjacent pair's common prefix is narrowed against the running one.
                    // Fewer than two elements give no pairs, so the result is an empty string.
                    a.commonPrefixWith(b)
                } else {
                    a.commonPrefixWith(b).commonPrefixWith(prefix)
                }
            } ?: ""
}

internal val TITLE_EXCEPTIONS = setOf("a", "in", "of", "the")
