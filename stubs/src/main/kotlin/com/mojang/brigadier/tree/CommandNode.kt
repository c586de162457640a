// Stand-in for Brigadier's command tree: root, literal and argument nodes.
package com.mojang.brigadier.tree

import com.mojang.brigadier.Command
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContextBuilder
import com.mojang.brigadier.context.ParsedArgument
import com.mojang.brigadier.exceptions.CommandSyntaxException
import java.util.function.Predicate

abstract class CommandNode<S>(val command: Command<S>?, val requirement: Predicate<S>) {
    private val childNodes = LinkedHashMap<String, CommandNode<S>>()
    abstract val name: String

    val children: Collection<CommandNode<S>> get() = childNodes.values
    fun getChild(name: String) = childNodes[name]
    fun canUse(source: S) = requirement.test(source)

    /** Adds the node; a node of the same name takes over the new node's children (and command, if it has one). */
    fun addChild(node: CommandNode<S>) {
        val existing = childNodes[node.name]
        if(existing == null) childNodes[node.name] = node
        else {
            // The new node, requirement included, replaces the old one and takes only the old
            // children whose names it lacks; Brigadier keeps the old node, copies the command onto
            // it and merges each new child in.
            if(node.command != null) childNodes[node.name] = node.also { n -> existing.children.forEach { if(n.getChild(it.name) == null) n.addChild(it) } }
            else node.children.forEach(existing::addChild)
        }
    }

    /** The literal the next word names, if there is one; otherwise every argument child. */
    fun getRelevantNodes(reader: StringReader): Collection<CommandNode<S>> {
        val word = reader.remaining.substringBefore(' ')
        (childNodes[word] as? LiteralCommandNode)?.let { return listOf(it) }
        return children.filterIsInstance<ArgumentCommandNode<S, *>>()
    }

    abstract fun parse(reader: StringReader, context: CommandContextBuilder<S>)
}

class RootCommandNode<S> : CommandNode<S>(null, Predicate { true }) {
    override val name = ""
    override fun parse(reader: StringReader, context: CommandContextBuilder<S>) {}
}

class LiteralCommandNode<S>(val literal: String, command: Command<S>?, requirement: Predicate<S>) : CommandNode<S>(command, requirement) {
    override val name get() = literal

    override fun parse(reader: StringReader, context: CommandContextBuilder<S>) {
        if(reader.remaining.startsWith(literal) && (reader.remaining.length == literal.length || reader.remaining[literal.length] == ' ')) {
            reader.cursor += literal.length
            return
        }
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.literalIncorrect().createWithContext(reader, literal)
    }
}

class ArgumentCommandNode<S, T>(override val name: String, val type: ArgumentType<T>, command: Command<S>?, requirement: Predicate<S>) :
    CommandNode<S>(command, requirement) {
    override fun parse(reader: StringReader, context: CommandContextBuilder<S>) {
        val start = reader.cursor
        val result = type.parse(reader)
        // Neither node type records itself in the context; Brigadier's parse also adds the node
        // and its range.
        context.withArgument(name, ParsedArgument(start, reader.cursor, result))
    }
}
