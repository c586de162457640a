/*
 * Lets client commands take a color argument, given either as a named preset or as a hex value.
 * Brigadier parses one unquoted word through the nested argument type, and the handler later reads
 * the parsed color back from the command context by argument name.
 */
package dev.telnezo.noba.commands.adapters

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import dev.norlano.commander.ArgumentHandler
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.text.toText
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.commands.SharedSuggestionProvider
import java.util.concurrent.CompletableFuture
import kotlin.reflect.KParameter
import kotlin.text.hexToInt

object NobaColorHandler : ArgumentHandler<NobaColor, FabricClientCommandSource> {
	/**
	 * The parameter is ignored, so every color parameter gets the same argument type.
	 */
	override fun argument(parameter: KParameter): ArgumentType<NobaColor> = NobaColorArgumentType
	override fun parse(ctx: CommandContext<FabricClientCommandSource>, name: String): NobaColor =
		ctx.getArgument(name, NobaColor::class.java)

	object NobaColorArgumentType : ArgumentType<NobaColor> {
		// Keys are lowercase to match the lowercased input. "grey", "dark_grey" and "pink" are
		// aliases, so there are more keys than colors.
		private val PRESETS = mapOf(
			"white" to NobaColor.WHITE,
			"black" to NobaColor.BLACK,
			"dark_blue" to NobaColor.DARK_BLUE,
			"dark_green" to NobaColor.DARK_GREEN,
			"dark_aqua" to NobaColor.DARK_AQUA,
			"dark_red" to NobaColor.DARK_RED,
			"dark_purple" to NobaColor.DARK_PURPLE,
			"gold" to NobaColor.GOLD,
			"gray" to NobaColor.GRAY,
			"grey" to NobaColor.GRAY,
			"dark_gray" to NobaColor.DARK_GRAY,
			"dark_grey" to NobaColor.DARK_GRAY,
			"blue" to NobaColor.BLUE,
			"green" to NobaColor.GREEN,
			"aqua" to NobaColor.AQUA,
			"red" to NobaColor.RED,
			"light_purple" to NobaColor.LIGHT_PURPLE,
			"pink" to NobaColor.LIGHT_PURPLE,
			"yellow" to NobaColor.YELLOW,
		)

		override fun parse(reader: StringReader): NobaColor {
			val input = reader.readUnquotedString().lowercase()
			// Preset names are checked first, so only words that are not presets reach hex
			// parsing.
			PRESETS[input]?.let { return it }
			return try {
				// For example, "ff5555" becomes 0xFF5555, while empty or non-hex input throws
				// IllegalArgumentException.
				NobaColor(input.hexToInt())
			} catch (e: IllegalArgumentException) {
				val message = "Invalid color hexadecimal".toText()
				// The parse failure is rethrown as a command syntax error so Brigadier can report
				// it to the user.
				throw CommandSyntaxException(SimpleCommandExceptionType(message), message)
			}
		}

		override fun <S> listSuggestions(
			context: CommandContext<S>,
			builder: SuggestionsBuilder,
		): CompletableFuture<Suggestions> {
			// Only the preset names are suggested, matched against the text typed so far.
			return SharedSuggestionProvider.suggest(PRESETS.keys, builder)
		}
	}
}
