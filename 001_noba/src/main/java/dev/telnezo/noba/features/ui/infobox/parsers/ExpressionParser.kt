/*
 * Turns infobox template text into expressions and renders them as a chat Component. The
 * companion's parse tokenizes the text with InfoBoxLexer, runs a recursive-descent pass over the
 * tokens, and caches the result per text. Plain text becomes a LiteralExpression, and each
 * '{name(args):format}' group becomes a FunctionExpression. A group that fails to parse is rebuilt
 * as its raw text instead of failing the whole template. eval joins the string form of each
 * expression and converts the result to a Component.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder

import dev.telnezo.noba.features.ui.infobox.arguments.Argument
import dev.telnezo.noba.features.ui.infobox.arguments.Arguments
import dev.telnezo.noba.features.ui.infobox.arguments.BooleanArgument
import dev.telnezo.noba.features.ui.infobox.arguments.FunctionArgument
import dev.telnezo.noba.features.ui.infobox.arguments.NumberArgument
import dev.telnezo.noba.features.ui.infobox.arguments.StringArgument
import dev.telnezo.noba.features.ui.infobox.expressions.Expression
import dev.telnezo.noba.features.ui.infobox.expressions.FunctionExpression
import dev.telnezo.noba.features.ui.infobox.expressions.LiteralExpression
import dev.telnezo.noba.features.ui.infobox.functions.FunctionManager
import dev.telnezo.noba.utils.mc.text.legacyToComponent

import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration

import net.minecraft.network.chat.Component

/**
 * The constructor is private, so instances are made only by the companion's parse, one per token
 * list, and position only moves forward.
 */
class ExpressionParser private constructor(private val tokens: List<Token>) {
    private var position = 0

    private fun parse(): List<Expression<*>> {
        val expressions = mutableListOf<Expression<*>>()

        // Each pass consumes at least one token, because parseTopLevel always advances, so the
        // loop ends at EOF or past the list.
        while(!this.isAtEnd()) {
            expressions += this.parseTopLevel()
        }

        return expressions
    }

    private fun parseTopLevel(): Expression<*> {
        val token = this.advance()

        // A stray token at top level, such as '}', throws out of parse, and Guava caches nothing
        // for that text.
        return when(token) {
            is Literal -> LiteralExpression(token.value)
            is LeftBrace -> this.tryParseExpression()
            else -> throw IllegalArgumentException("Expected literal or '{' while parsing top-level expression, got $token instead")
        }
    }

    private fun tryParseExpression(): Expression<*> {
        // This is the index of the '{' that parseTopLevel just consumed, so a failed group is
        // rebuilt with its opening brace.
        val start = this.position - 1
        return try {
            this.parseExpression()
        } catch(e: Exception) {
            // Fall back to the raw text up to the next '{' or the end
            val end = this.findRecoveryPoint()
            // Example: for tokens [{, ',', }, EOF], parseExpression takes ',' and throws with
            // position at 2. The scan finds EOF at 3, the slice [0,3) rebuilds "{,}", and the
            // top-level loop then stops.
            val failedTokens = this.tokens.subList(start, end)
            // Parsing resumes at the LeftBrace or EOF that was found, so a later group still
            // parses.
            this.position = end

            LiteralExpression(this.reconstructText(failedTokens))
        }
    }

    private fun parseExpression(): Expression<*> {
        val token = this.advance()
        if(token !is Identifier) {
            throw IllegalArgumentException("Expected Identifier, got $token instead")
        }

        return this.parseFunctionExpression(token.value)
    }

    /**
     * Nested calls used as arguments pass false, because they end at ',' or ')' rather than '}'.
     */
    private fun parseFunctionExpression(name: String, expectClosingBrace: Boolean = true): Expression<*> {
        val function = FunctionManager.get(name)
        val arguments = this.parseArgumentsIfPresent()
        val formatter = this.parseFormatterIfPresent()

        if(expectClosingBrace) {
            this.consume<RightBrace> { "Expected RightBrace, got $it instead" }
        }

        return FunctionExpression(function, Arguments(arguments), formatter)
    }

    private fun parseArgumentsIfPresent(): List<Argument> {
        val present = this.matchAndConsume<LeftParenthesis>()
        if(!present) return emptyList()

        val arguments = this.parseArguments()
        this.consume<RightParenthesis> { "Expected closing ')', got $it instead" }

        return arguments
    }

    private fun parseFormatterIfPresent(): String? {
        val present = this.matchAndConsume<Colon>()
        if(!present) return null

        val token = this.consume<Formatter> { "Expected format options following ':', got $it instead" }
        return token.value
    }

    private fun parseArguments(): List<Argument> {
        val arguments = mutableListOf<Argument>()

        // An empty '()' gives no arguments. A comma after an argument continues the loop, and
        // anything else stops it, leaving the ')' check to the caller. A trailing comma, as in
        // '(1,)', also ends the loop at ')'.
        while(!this.check<RightParenthesis>() && !this.isAtEnd()) {
            arguments += this.parseArgument()

            if(this.matchAndConsume<Comma>()) continue
            break
        }

        return arguments
    }

    private fun parseArgument(): Argument = when(val token = this.advance()) {
        is StringConstant -> StringArgument(token.value)
        is NumberConstant -> NumberArgument(token.value)
        is BooleanConstant -> BooleanArgument(token.value)
        is Identifier -> {
            val expression = this.parseFunctionExpression(token.value, expectClosingBrace = false)
            // Smart-casts the result for FunctionArgument; parseFunctionExpression only returns
            // FunctionExpression, so this check holds.
            check(expression is FunctionExpression<*>)
            FunctionArgument(expression)
        }
        else -> throw IllegalArgumentException("Expected a string, number, boolean, or function call, but got $token instead")
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun <reified T: Token> consume(message: (Token) -> String): T {
        val token = this.advance()
        if(token !is T) {
            throw IllegalArgumentException(message(token))
        }
        return token
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun <reified T: Token> check(): Boolean {
        return this.peek() is T
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun <reified T: Token> matchAndConsume(): Boolean {
        // Consumes a token only on a match; otherwise position is unchanged.
        return if(this.check<T>()) { this.advance(); true } else { false }
    }

    /**
     * Returns the index of the next LeftBrace or EOF at or after position, or the list size if
     * neither occurs.
     */
    private fun findRecoveryPoint(): Int {
        for(i in this.position until this.tokens.size) {
            val token = this.tokens[i]
            if(token is LeftBrace || token is EOF) return i
        }
        return this.tokens.size
    }

    private fun reconstructText(tokenSlice: List<Token>) = buildString {
        for(token in tokenSlice) {
            this.append(token.toLexeme())
        }
    }

    /**
     * Maps each token back to text for fallback output. EOF contributes an empty string.
     */
    private fun Token.toLexeme(): String = when(this) {
        is LeftBrace -> "{"
        is RightBrace -> "}"
        is LeftParenthesis -> "("
        is RightParenthesis -> ")"
        is Comma -> ","
        is Colon -> ":"

        is Literal -> this.value
        is Identifier -> this.value
        is Formatter -> this.value
        is StringConstant -> this.value
        is NumberConstant -> this.value.toString()
        is BooleanConstant -> this.value.toString()

        is EOF -> ""
    }

    private fun isAtEnd() = this.check<EOF>()

    /**
     * Reading past the list yields EOF instead of throwing, so the loops still end on a list
     * without a trailing EOF.
     */
    private fun peek(): Token = this.tokens.getOrNull(this.position) ?: EOF

    /**
     * Returns the token at the old position and then increments it. Position can pass the list
     * end, which peek tolerates.
     */
    private fun advance(): Token = this.tokens.getOrNull(this.position++) ?: EOF

    companion object {
        /**
         * Entries are keyed by raw template text and expire 15 minutes after being stored. No size
         * bound is set.
         */
        private val cache: Cache<String, List<Expression<*>>> = CacheBuilder.newBuilder()
            .expireAfterWrite(15.minutes.toJavaDuration())
            .build()

        /**
         * Guava runs the loader only for a missing key, and every caller receives the same cached
         * list.
         */
        fun parse(text: String): List<Expression<*>> = this.cache.get(text) {
            val tokens = InfoBoxLexer.tokenize(text)
            ExpressionParser(tokens).parse()
        }

        fun eval(text: String): Component {
            val expressions = parse(text)
            val evaluated = buildString {
                for(expression in expressions) {
                    // StringBuilder.append uses each expression's toString() result.
                    this.append(expression)
                }
            }
            return evaluated.legacyToComponent()
        }
    }
}
