package dev.telnezo.noba.utils.collections

/**
 * Reads a string one character or run at a time; peeking past the end gives '\u0000'.
 */
class StringReader(val string: String) {
    /**
     * advance and backtrack move the cursor without bounds checks.
     */
    var cursor = 0
        private set

    /**
     * e.g. with "ab" and cursor 1, canRead() is true and canRead(2) is false.
     */
    fun canRead(length: Int = 1): Boolean = cursor + length <= string.length

    fun peek(offset: Int = 0): Char = string.getOrElse(cursor + offset) { '\u0000' }

    /** The character before the cursor, or null at the start. */
    fun previous(): Char? = string.getOrNull(cursor - 1)

    /**
     * Unlike peek, this throws past the end, so check canRead first.
     */
    fun read(): Char = string[cursor++]

    /**
     * A length past the end throws before the cursor moves.
     */
    fun read(length: Int): String = string.substring(cursor, cursor + length).also { cursor += length }

    fun readRemaining(): String = string.substring(cursor).also { cursor = string.length }

    fun advance(length: Int) {
        cursor += length
    }

    fun backtrack(length: Int) {
        cursor -= length
    }
}
