// Stand-in for Brigadier's dispatcher, string reader, command and message types: parses input against the
// command tree (literals first, then arguments) and runs the command the input reaches.
package com.mojang.brigadier

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.context.CommandContextBuilder
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.tree.CommandNode
import com.mojang.brigadier.tree.LiteralCommandNode
import com.mojang.brigadier.tree.RootCommandNode

interface Message {
    val string: String
}

class LiteralMessage(override val string: String) : Message {
    override fun toString() = string
}

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int

    companion object {
        const val SINGLE_SUCCESS = 1
    }
}

class StringReader(val string: String) {
    var cursor = 0

    constructor(other: StringReader) : this(other.string) { cursor = other.cursor }

    val remaining: String get() = string.substring(cursor)
    fun canRead(length: Int = 1) = cursor + length <= string.length
    fun peek(): Char = string[cursor]
    fun read(): Char = string[cursor++]
    fun skip() { cursor++ }
    fun skipWhitespace() { while(canRead() && peek().isWhitespace()) skip() }

    fun readUnquotedString(): String {
        val start = cursor
        while(canRead() && isAllowedInUnquotedString(peek())) skip()
        return string.substring(start, cursor)
    }

    fun readQuotedString(): String {
        if(!canRead()) return ""
        val quote = peek()
        if(quote != '"' && quote != '\'') throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedStartOfQuote().createWithContext(this)
        skip()
        val result = StringBuilder()
        var escaped = false
        while(canRead()) {
            val c = read()
            when {
                // Any character after a backslash is taken as it is here, while Brigadier accepts
                // only an escaped backslash or the opening quote and throws an invalid-escape
                // error for anything else.
                escaped -> { result.append(c); escaped = false }
                c == '\\' -> escaped = true
                c == quote -> return result.toString()
                else -> result.append(c)
            }
        }
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedEndOfQuote().createWithContext(this)
    }

    fun readString(): String = if(canRead() && (peek() == '"' || peek() == '\'')) readQuotedString() else readUnquotedString()

    fun readInt(): Int {
        val start = cursor
        while(canRead() && (peek().isDigit() || peek() == '-' || peek() == '.')) skip()
        val number = string.substring(start, cursor)
        if(number.isEmpty()) throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedInt().createWithContext(this)
        return number.toIntOrNull() ?: run {
            cursor = start
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidInt().createWithContext(this, number)
        }
    }

    fun readBoolean(): Boolean {
        val start = cursor
        val value = readString()
        if(value.isEmpty()) throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedBool().createWithContext(this)
        return when(value) {
            "true" -> true
            "false" -> false
            else -> {
                cursor = start
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidBool().createWithContext(this, value)
            }
        }
    }

    companion object {
        @JvmStatic
        fun isAllowedInUnquotedString(c: Char) = c in '0'..'9' || c in 'A'..'Z' || c in 'a'..'z' || c in "_-.+"
    }
}

class ParseResults<S>(val context: CommandContextBuilder<S>, val reader: StringReader, val exceptions: Map<CommandNode<S>, CommandSyntaxException>)

class CommandDispatcher<S> {
    val root = RootCommandNode<S>()

    fun register(command: LiteralArgumentBuilder<S>): LiteralCommandNode<S> = command.build().also { root.addChild(it) }

    fun execute(input: String, source: S): Int = execute(parse(input, source))

    fun execute(parse: ParseResults<S>): Int {
        if(parse.reader.canRead()) {
            val ex = CommandSyntaxException.BUILT_IN_EXCEPTIONS
            throw parse.exceptions.values.singleOrNull()
                ?: if(parse.context.nodes.isEmpty()) ex.dispatcherUnknownCommand().createWithContext(parse.reader)
                else ex.dispatcherUnknownArgument().createWithContext(parse.reader)
        }
        val context = parse.context.build(parse.reader.string)
        val command = context.command
            ?: throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.reader)
        return command.run(context)
    }

    fun parse(command: String, source: S): ParseResults<S> =
        parseNodes(root, StringReader(command), CommandContextBuilder(source))

    /** Tries each child the next word can reach; keeps the parse that reads the most input without errors. */
    private fun parseNodes(node: CommandNode<S>, original: StringReader, contextSoFar: CommandContextBuilder<S>): ParseResults<S> {
        val errors = LinkedHashMap<CommandNode<S>, CommandSyntaxException>()
        val potentials = ArrayList<ParseResults<S>>()
        for(child in node.getRelevantNodes(original)) {
            if(!child.canUse(contextSoFar.source)) continue
            val context = contextSoFar.copy()
            val reader = StringReader(original)
            try {
                child.parse(reader, context)
                if(reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader)
                }
            } catch(ex: CommandSyntaxException) {
                errors[child] = ex
                continue
            }
            context.command = child.command
            context.nodes.add(child)
            if(reader.canRead(2)) {
                reader.skip()
                potentials.add(parseNodes(child, reader, context))
            } else {
                potentials.add(ParseResults(context, reader, emptyMap()))
            }
        }
        return potentials.minWithOrNull(compareBy({ it.reader.canRead() }, { it.exceptions.isNotEmpty() }))
            ?: ParseResults(contextSoFar, original, errors)
    }
}
