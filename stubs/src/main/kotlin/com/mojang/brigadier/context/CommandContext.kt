// Stand-in for Brigadier's command context: the source, the parsed arguments by name, and the command reached.
package com.mojang.brigadier.context

import com.mojang.brigadier.Command
import com.mojang.brigadier.tree.CommandNode

class ParsedArgument<T>(val start: Int, val end: Int, val result: T)

class CommandContext<S>(
    val source: S,
    val input: String,
    private val arguments: Map<String, ParsedArgument<*>>,
    val command: Command<S>?,
    val nodes: List<CommandNode<S>>,
) {
    fun <V> getArgument(name: String, clazz: Class<V>): V {
        val argument = arguments[name] ?: throw IllegalArgumentException("No such argument '$name' exists on this command")
        val result = argument.result
        @Suppress("UNCHECKED_CAST")
        if((clazz as Class<*>).kotlin.javaObjectType.isInstance(result)) return result as V
        throw IllegalArgumentException("Argument '$name' is defined as ${result?.javaClass?.simpleName}, not $clazz")
    }

    fun hasArgument(name: String) = name in arguments
}

class CommandContextBuilder<S>(val source: S) {
    val arguments = LinkedHashMap<String, ParsedArgument<*>>()
    val nodes = ArrayList<CommandNode<S>>()
    var command: Command<S>? = null

    fun withArgument(name: String, argument: ParsedArgument<*>) = apply { arguments[name] = argument }

    fun copy() = CommandContextBuilder(source).also {
        it.arguments.putAll(arguments)
        it.nodes.addAll(nodes)
        it.command = command
    }

    fun build(input: String) = CommandContext(source, input, arguments, command, nodes)
}
