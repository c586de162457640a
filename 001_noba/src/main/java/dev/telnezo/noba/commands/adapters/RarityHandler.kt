/*
 * Builds the brigadier argument type for Rarity parameters, limited to a range read from Min and
 * Max annotations, and reads the parsed value back from the command context.
 */
package dev.telnezo.noba.commands.adapters

import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import dev.norlano.commander.ArgumentHandler
import dev.telnezo.noba.core.Rarity
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target
import kotlin.reflect.KParameter
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource

object RarityHandler : ArgumentHandler<Rarity, FabricClientCommandSource> {
	override fun argument(parameter: KParameter): ArgumentType<Rarity> {
		// Annotations are read from the parameter's type, which matches their TYPE target; with no
		// Min the range starts at the first enum entry, and with no Max it ends at the last.
		val minRarity = parameter.type.annotations.firstNotNullOfOrNull { it as? Min }?.min ?: Rarity.entries.first()
		val maxRarity = parameter.type.annotations.firstNotNullOfOrNull { it as? Max }?.max ?: Rarity.entries.last()

		return FuzzyEnumHandler.FuzzyEnumArgumentType(Rarity.toList(minRarity..maxRarity))
	}

	override fun parse(ctx: CommandContext<FabricClientCommandSource>, name: String): Rarity {
		return ctx.getArgument(name, Rarity::class.java)
	}

	@Target(AnnotationTarget.TYPE)
	annotation class Min(val min: Rarity)

	@Target(AnnotationTarget.TYPE)
	annotation class Max(val max: Rarity)
}
