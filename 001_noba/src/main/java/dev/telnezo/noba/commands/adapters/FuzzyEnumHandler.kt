package dev.telnezo.noba.commands.adapters

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder

import dev.norlano.commander.ArgumentHandler

import java.util.concurrent.CompletableFuture

import kotlin.enums.enumEntries
import kotlin.reflect.KParameter

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.class_2172
import net.minecraft.class_2561
import net.minecraft.class_3542

/**
 * A reimplementation of Minecraft's EnumArgumentType which supports using only partial input;
 * the input is accepted only if exactly one option starts with it, and rejected if none or several do.
 */
class FuzzyEnumHandler<T>(private val entries: List<T>) : ArgumentHandler<T, FabricClientCommandSource> where T : Enum<T>, T : class_3542 {
	/**
	 * Taken from the first entry, so an empty entries list throws NoSuchElementException when the
	 * handler is built.
	 */
	private val cls = entries.first()::class

	class FuzzyEnumArgumentType<T>(private val entries: List<T>) : ArgumentType<T> where T : Enum<T>, T : class_3542 {
		override fun parse(stringReader: StringReader): T {
			// Both the input and the names are lowercased, so matching ignores case.
			val input = stringReader.readUnquotedString().lowercase()
			// Empty input matches every entry, so it passes only when there is a single entry.
			// With "red" and "rose", "r" fails and "re" gives "red".
			return entries.singleOrNull {
				it.method_15434().lowercase().startsWith(input)
			} ?: throw INVALID_ENUM_EXCEPTION.create(input)
		}

		override fun <S : Any?> listSuggestions(
			context: CommandContext<S>,
			builder: SuggestionsBuilder,
		): CompletableFuture<Suggestions?> {
			// Suggestions offer the full method_15434() names, not the shortened forms that parse
			// also accepts.
			@Suppress("UNCHECKED_CAST")
			return class_2172.method_9265(entries.map { it.method_15434() }, builder) as CompletableFuture<Suggestions?>
		}
	}

	/**
	 * The parameter is ignored, and each call builds a new argument type over the same entries.
	 */
	override fun argument(parameter: KParameter): ArgumentType<T> = FuzzyEnumArgumentType(entries)
	@Suppress("UNCHECKED_CAST")
	override fun parse(ctx: CommandContext<FabricClientCommandSource>, name: String): T = ctx.getArgument(name, cls.java) as T

	companion object {
		/**
		 * Used to allow using an enum without needing to provide the options explicitly, as Kotlin requires.
		 * The entries of the enum is instead automatically retrieved using [enumEntries].
		 *
		 * This is guaranteed to be type safe, as it will fail if you attempt using it on an enum not implementing [class_3542].
		 */
		inline fun <reified T> of(): FuzzyEnumHandler<T> where T : Enum<T>, T : class_3542 {
			return FuzzyEnumHandler(enumEntries<T>())
		}
	}
}

/**
 * The error message receives the lowercased input, not the text as typed.
 */
private val INVALID_ENUM_EXCEPTION = DynamicCommandExceptionType { class_2561.method_54159("argument.enum.invalid", it) }
