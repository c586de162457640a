package dev.telnezo.noba.utils

/**
 * Named group lookups on regex matches.
 */
object RegexUtils {
    /** The value of [group]; throws if the group did not take part in the match. */
    fun MatchGroupCollection.getValue(group: String): String = checkNotNull(get(group)) { "Group '$group' did not match" }.value

    /**
     * Null when the group did not take part in the match. A name the pattern does not define still
     * throws IllegalArgumentException.
     */
    fun MatchGroupCollection.getValueOrNull(group: String): String? = get(group)?.value

    fun get(match: MatchResult, group: String): String = match.groups.getValue(group)

    fun getOrNull(match: MatchResult, group: String): String? = match.groups.getValueOrNull(group)

    /**
     * Renamed on the JVM because it would share the signature getOrNull(MatchResult, String) with
     * the function above.
     */
    @JvmName("getOrNullExt")
    fun MatchResult.getOrNull(group: String): String? = getOrNull(this, group)

    /** [group] of the first of [lines] this regex matches in full. */
    fun Regex.getGroupFromFirstFullMatch(lines: List<String>, group: String): String? =
        lines.firstNotNullOfOrNull { matchEntire(it) }?.groups?.getValueOrNull(group)
}
