/*
 * Splits an info box template into a flat token list. Text outside braces becomes Literal tokens
 * with backslash escapes resolved. Text inside balanced braces is cut into punctuation,
 * identifiers, booleans, numbers, quoted strings and a colon-introduced formatter. Every scan
 * method shares the cursor position and the counter braceDepth: depth zero selects text mode and
 * any higher depth selects content mode. Callers go through tokenize, and the returned list ends
 * with EOF.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

class InfoBoxLexer private constructor(private val input: String) {
    private val tokens = mutableListOf<Token>()
    private var position: Int = 0
    /**
     * Rises on each { and falls on each } in content mode; once it is back at 0, scan switches to
     * text mode.
     */
    private var braceDepth: Int = 0

    fun scan(): List<Token> {
        while (!isAtEnd()) {
            when (braceDepth) {
                0 -> scanText()
                else -> scanContent()
            }
        }

        tokens.add(EOF)
        return tokens
    }

    /**
     * Emits text up to the next unescaped { as a Literal and enters content mode only if that
     * brace has a match; for "ab{x}" it emits Literal(ab) and LeftBrace and leaves position at 3.
     */
    private fun scanText() {
        val start = position
        var nextBraceIndex = input.indexOf('{', start)
        // skip escaped braces
        while (nextBraceIndex != -1 && isEscaped(nextBraceIndex)) {
            nextBraceIndex = input.indexOf('{', nextBraceIndex + 1)
        }

        if (nextBraceIndex == -1) {
            val text = input.substring(start).unescape()
            tokens.add(Literal(text))
            position = input.length
            return
        }

        // Without a matching }, the rest of the input stays one Literal, so the lone { never
        // reaches content mode.
        val closingBraceIndex = findMatchingBraceIndex(nextBraceIndex)
        if (closingBraceIndex == -1) {
            val text = input.substring(start)
            tokens.add(Literal(text))
            position = input.length
            return
        }

        // Skipped when the brace is the first unread character, so no empty Literal is produced.
        if (nextBraceIndex > start) {
            val text = input.substring(start, nextBraceIndex).unescape()
            tokens.add(Literal(text))
        }

        position = nextBraceIndex
        braceDepth++
        tokens.add(LeftBrace)
        advance() // skip {
    }

    /**
     * Consumes at most one token's worth of input inside braces, dropping whitespace between
     * tokens.
     */
    private fun scanContent() {
        skipWhitespace()
        if (isAtEnd()) return

        // advance consumes c up front, so the fallback branch below rewinds to let the identifier
        // or number readers see their first character again.
        val c = advance()
        when (c) {
            '{' -> {
                braceDepth++
                tokens.add(LeftBrace)
            }
            '}' -> {
                braceDepth--
                tokens.add(RightBrace)
            }
            '(' -> tokens.add(LeftParenthesis)
            ')' -> tokens.add(RightParenthesis)
            ',' -> tokens.add(Comma)
            ':' -> scanFormatter()
            '"' -> scanString()
            else -> {
                position-- // go back
                scanIdentifierOrNumber(c)
            }
        }
    }

    /**
     * Everything after the colon up to the closing } becomes one Formatter, so the } itself is
     * left for the next scanContent call; leading whitespace is skipped, trailing whitespace is
     * kept, and an empty value yields only Colon.
     */
    private fun scanFormatter() {
        tokens.add(Colon)

        skipWhitespace()

        val value = readWhile { it != '}' }
        if (value.isNotEmpty()) {
            tokens.add(Formatter(value))
        }
    }

    /**
     * Reads raw text up to the next quote with no escape handling; an unterminated string runs to
     * the end of input.
     */
    private fun scanString() {
        val value = readWhile { it != '"' }
        tokens.add(StringConstant(value))

        if (!isAtEnd() && peek() == '"') {
            advance()
        }
    }

    private fun scanIdentifierOrNumber(c: Char) {
        when {
            c.isLetter() || c == '_' -> scanIdentifier()
            // A minus counts as a number start only when a digit follows it; characters matching
            // no rule are skipped without a token.
            c.isDigit() || (c == '-' && peekNext().isDigit()) -> scanNumber()
            else -> advance()
        }
    }

    private fun scanIdentifier() {
        val text = readWhile { it.isLetterOrDigit() || it == '_' }
        // Only the exact words true and false become booleans; every other word stays an
        // Identifier.
        val token = when (text) {
            "true" -> BooleanConstant(true)
            "false" -> BooleanConstant(false)
            else -> Identifier(text)
        }
        tokens.add(token)
    }

    private fun scanNumber() {
        val numberStr = readWhile { it.isDigit() || it == '.' || it == '-' }
        // Whole numbers become Long and others Double, so 42 gives a Long and 1.5 a Double; text
        // such as 1-2 parses as neither and throws.
        val number = numberStr.toLongOrNull() ?: numberStr.toDoubleOrNull()
            ?: throw IllegalArgumentException("Invalid number: $numberStr")
        tokens.add(NumberConstant(number))
    }

    /**
     * Walks forward counting unescaped braces; for a{b{c}}d starting at index 1, depth goes 1, 2,
     * 1, 0 and index 6 is returned, or -1 if depth never returns to zero.
     */
    private fun findMatchingBraceIndex(startIndex: Int): Int {
        var depth = 0
        for (i in startIndex until input.length) {
            if (input[i] == '{' && !isEscaped(i)) {
                depth++
            }
            if (input[i] == '}' && !isEscaped(i)) {
                depth--
                if (depth == 0) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * A character is escaped when an odd number of backslashes directly precede it, so two
     * backslashes before a brace cancel out and the brace is live.
     */
    private fun isEscaped(index: Int): Boolean {
        if (index == 0) return false
        var backslashCount = 0
        var i = index - 1
        while (i >= 0 && input[i] == '\\') {
            backslashCount++
            i--
        }
        return backslashCount % 2 != 0
    }

    /**
     * Backslash followed by a backslash, a brace or n becomes that backslash, that brace or a
     * newline; any other backslash is kept and the next character is read normally.
     */
    private fun String.unescape(): String {
        val result = StringBuilder(length)
        var i = 0

        while (i < length) {
            when {
                this[i] == '\\' && i + 1 < length -> {
                    when (this[i + 1]) {
                        '\\' ->  {
                            result.append('\\')
                            i += 2
                        }
                        '{' -> {
                            result.append('{')
                            i += 2
                        }
                        '}' -> {
                            result.append('}')
                            i += 2
                        }
                        'n' -> {
                            result.append('\n')
                            i += 2
                        }
                        else -> {
                            result.append('\\')
                            i += 1
                        }
                    }
                }
                else -> result.append(this[i]).also { i++ }
            }
        }

        return result.toString()
    }

    private fun skipWhitespace() {
        while (!isAtEnd() && peek().isWhitespace()) {
            position++
        }
    }

    private fun readWhile(predicate: (Char) -> Boolean): String {
        val sb = StringBuilder()

        while (!isAtEnd() && predicate(peek())) {
            sb.append(advance())
        }

        return sb.toString()
    }

    private fun isAtEnd(): Boolean = position >= input.length

    /**
     * Reads outside the input return the NUL character instead of throwing, so peekNext at the
     * last character needs no bounds check.
     */
    private fun peek(): Char = input.getOrElse(position) { '\u0000' }

    private fun peekNext(): Char = input.getOrElse(position + 1) { '\u0000' }

    /**
     * Moves position even past the end; isAtEnd compares with >=, so the scan loops still stop.
     */
    private fun advance(): Char = input.getOrElse(position++) { '\u0000' }

    companion object {
        /**
         * Each call builds a new lexer because the token list and cursor belong to one instance
         * and are never reset.
         */
        fun tokenize(input: String): List<Token> {
            val lexer = InfoBoxLexer(input)
            return lexer.scan()
        }
    }
}
