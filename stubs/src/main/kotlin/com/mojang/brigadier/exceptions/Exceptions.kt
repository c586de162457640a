// Stand-in for Brigadier's command exceptions: the error types, their messages, and the input context
// ("...text<--[HERE]") the game shows with a parse error.
package com.mojang.brigadier.exceptions

import com.mojang.brigadier.LiteralMessage
import com.mojang.brigadier.Message
import com.mojang.brigadier.StringReader

interface CommandExceptionType

/**
 * This stub never fills in a stack trace, while Brigadier records one unless its
 * ENABLE_COMMAND_STACK_TRACES switch is turned off.
 */
class CommandSyntaxException(
    val type: CommandExceptionType,
    val rawMessage: Message,
    val input: String? = null,
    val cursor: Int = -1,
) : Exception(rawMessage.string, null, false, false) {
    override val message: String
        get() = rawMessage.string + (context?.let { " at position $cursor: $it" } ?: "")

    val context: String?
        get() {
            if(input == null || cursor < 0) return null
            val start = maxOf(0, cursor - CONTEXT_AMOUNT)
            return (if(start > 0) "..." else "") + input.substring(start, minOf(input.length, cursor)) + "<--[HERE]"
        }

    companion object {
        const val CONTEXT_AMOUNT = 10

        @JvmField
        val BUILT_IN_EXCEPTIONS = BuiltInExceptions()
    }
}

class SimpleCommandExceptionType(private val message: Message) : CommandExceptionType {
    fun create() = CommandSyntaxException(this, message)
    fun createWithContext(reader: StringReader) = CommandSyntaxException(this, message, reader.string, reader.cursor)
    override fun toString() = message.string
}

class DynamicCommandExceptionType(private val function: (Any) -> Message) : CommandExceptionType {
    fun create(arg: Any) = CommandSyntaxException(this, function(arg))
    fun createWithContext(reader: StringReader, arg: Any) = CommandSyntaxException(this, function(arg), reader.string, reader.cursor)
}

/** Brigadier's own messages (the game swaps in translated ones; the stand-in keeps Brigadier's English). */
class BuiltInExceptions {
    private fun simple(text: String) = SimpleCommandExceptionType(LiteralMessage(text))
    private fun dynamic(text: (Any) -> String) = DynamicCommandExceptionType { LiteralMessage(text(it)) }

    private val expectedInt = simple("Expected integer")
    private val invalidInt = dynamic { "Invalid integer '$it'" }
    private val expectedBool = simple("Expected bool")
    private val invalidBool = dynamic { "Invalid bool, expected true or false but found '$it'" }
    private val expectedStartOfQuote = simple("Expected quote to start a string")
    private val expectedEndOfQuote = simple("Unclosed quoted string")
    private val integerTooLow = Dynamic2CommandExceptionType { found, min -> LiteralMessage("Integer must not be less than $min, found $found") }
    private val integerTooHigh = Dynamic2CommandExceptionType { found, max -> LiteralMessage("Integer must not be more than $max, found $found") }
    private val literalIncorrect = dynamic { "Expected literal $it" }
    private val unknownCommand = simple("Unknown command")
    private val unknownArgument = simple("Incorrect argument for command")
    private val expectedSeparator = simple("Expected whitespace to end one argument, but found trailing data")

    fun readerExpectedInt() = expectedInt
    fun readerInvalidInt() = invalidInt
    fun readerExpectedBool() = expectedBool
    fun readerInvalidBool() = invalidBool
    fun readerExpectedStartOfQuote() = expectedStartOfQuote
    fun readerExpectedEndOfQuote() = expectedEndOfQuote
    fun integerTooLow() = integerTooLow
    fun integerTooHigh() = integerTooHigh
    fun literalIncorrect() = literalIncorrect
    fun dispatcherUnknownCommand() = unknownCommand
    fun dispatcherUnknownArgument() = unknownArgument
    fun dispatcherExpectedArgumentSeparator() = expectedSeparator
}

class Dynamic2CommandExceptionType(private val function: (Any, Any) -> Message) : CommandExceptionType {
    fun createWithContext(reader: StringReader, a: Any, b: Any) = CommandSyntaxException(this, function(a, b), reader.string, reader.cursor)
}
