/*
 * Checks InfoBoxLexer.tokenize by comparing the token list's toString output, and checks that
 * invalid input inside an expression throws.
 */
package dev.telnezo.noba.features.ui.infobox

import dev.telnezo.noba.features.ui.infobox.parsers.InfoBoxLexer
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class InfoBoxLexerTest {
    @Test
    fun `lexer splits text and expressions`() {
        // Backslash-escaped braces become literal text, a quoted string keeps its comma, -1.5 is
        // lexed as one number, and everything after the colon up to the closing brace becomes a
        // single Formatter token with its leading space dropped.
        assertEquals(
            "[Literal(a{b} ), LeftBrace, Identifier(f), LeftParenthesis, StringConstant(s, t), Comma, NumberConstant(-1.5), Comma, " +
                "BooleanConstant(true), Comma, Identifier(g), LeftParenthesis, NumberConstant(12), RightParenthesis, RightParenthesis, " +
                "Colon, Formatter(,d), RightBrace, Literal( {x}), EOF]",
            InfoBoxLexer.tokenize("a\\{b\\} {f(\"s, t\", -1.5, true, g(12)): ,d} \\{x\\}").toString(),
        )
        // When a brace is never closed, the whole input stays one literal.
        assertEquals("[Literal(open {f(1)), EOF]", InfoBoxLexer.tokenize("open {f(1)").toString())
        // A minus between two numbers is rejected with an exception.
        assertFailsWith<IllegalArgumentException> { InfoBoxLexer.tokenize("{f(1-2)}") }
    }
}
