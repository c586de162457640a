// Stand-in for Brigadier's node builders.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.suggestion.SuggestionProvider
import com.mojang.brigadier.tree.ArgumentCommandNode
import com.mojang.brigadier.tree.CommandNode
import com.mojang.brigadier.tree.LiteralCommandNode
import java.util.function.Predicate

abstract class ArgumentBuilder<S, T : ArgumentBuilder<S, T>> {
    protected val arguments = ArrayList<CommandNode<S>>()
    var command: Command<S>? = null
        private set
    var requirement: Predicate<S> = Predicate { true }
        private set

    @Suppress("UNCHECKED_CAST")
    private fun self() = this as T

    fun then(argument: ArgumentBuilder<S, *>): T = then(argument.build())
    fun then(node: CommandNode<S>): T = self().also { arguments.add(node) }
    fun executes(command: Command<S>?): T = self().also { this.command = command }
    fun requires(requirement: Predicate<S>): T = self().also { this.requirement = requirement }

    protected fun <N : CommandNode<S>> withChildren(node: N): N = node.also { n -> arguments.forEach(n::addChild) }
    abstract fun build(): CommandNode<S>
}

class LiteralArgumentBuilder<S>(val literal: String) : ArgumentBuilder<S, LiteralArgumentBuilder<S>>() {
    override fun build() = withChildren(LiteralCommandNode(literal, command, requirement))

    companion object {
        @JvmStatic
        fun <S> literal(name: String) = LiteralArgumentBuilder<S>(name)
    }
}

class RequiredArgumentBuilder<S, T>(val name: String, val type: ArgumentType<T>) : ArgumentBuilder<S, RequiredArgumentBuilder<S, T>>() {
    var suggestionsProvider: SuggestionProvider<S>? = null
        private set

    fun suggests(provider: SuggestionProvider<S>?) = apply { suggestionsProvider = provider }
    override fun build() = withChildren(ArgumentCommandNode(name, type, command, requirement))

    companion object {
        @JvmStatic
        fun <S, T> argument(name: String, type: ArgumentType<T>) = RequiredArgumentBuilder<S, T>(name, type)
    }
}
