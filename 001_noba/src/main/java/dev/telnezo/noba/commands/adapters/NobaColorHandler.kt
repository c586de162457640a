/*
 * Lets commands take a NobaColor written in hexadecimal: NobaColorArgumentType turns one unquoted
 * word into a NobaColor, and parse fetches that value by argument name.
 */
package dev.telnezo.noba.commands.adapters

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType

import dev.norlano.commander.ArgumentHandler
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.text.toText

import kotlin.reflect.KParameter
import kotlin.text.hexToInt

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource

object NobaColorHandler : ArgumentHandler<NobaColor, FabricClientCommandSource> {
	override fun argument(parameter: KParameter): ArgumentType<NobaColor> = NobaColorArgumentType
	override fun parse(ctx: CommandContext<FabricClientCommandSource>, name: String): NobaColor {
		return ctx.getArgument(name, NobaColor::class.java)
	}

	object NobaColorArgumentType : ArgumentType<NobaColor> {
		override fun parse(reader: StringReader): NobaColor {
			try {
				// "FF00AA" and "ff00aa" both give 0xFF00AA; a "#" prefix or any non-hex character
				// makes hexToInt throw.
				return NobaColor(reader.readUnquotedString().lowercase().hexToInt())
			} catch(e: IllegalArgumentException) {
				val error = "Invalid color hexadecimal".toText()
				throw CommandSyntaxException(SimpleCommandExceptionType(error), error)
			}
		}
	}
}
