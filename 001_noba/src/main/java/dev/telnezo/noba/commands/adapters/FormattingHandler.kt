/*
 * Supplies the command argument type and parser for class_124 values. argument picks one of two
 * prebuilt enum argument types by checking the parameter's type annotations, and parse reads back
 * the value stored under the argument name.
 */
package dev.telnezo.noba.commands.adapters

import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext

import dev.norlano.commander.ArgumentHandler
import dev.norlano.commander.types.brigadier.EnumArgumentTypeImpl

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.enums.enumEntries
import kotlin.reflect.KParameter

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.class_124

object FormattingHandler : ArgumentHandler<class_124, FabricClientCommandSource> {
	@Target(AnnotationTarget.TYPE)
	@Retention(AnnotationRetention.RUNTIME)
	annotation class ColorOnly

	private val FORMATTING_ARGUMENT_TYPE = EnumArgumentTypeImpl<class_124>(class_124::class.java)
	/**
	 * Offers only the entries whose method_532() is non-null, so an entry returning null is
	 * rejected here but still accepted by FORMATTING_ARGUMENT_TYPE.
	 */
	private val COLOR_ARGUMENT_TYPE = EnumArgumentTypeImpl<class_124> { enumEntries<class_124>().filter { it.method_532() != null }.toTypedArray() }

	override fun argument(parameter: KParameter): ArgumentType<class_124> {
		// ColorOnly targets TYPE, so it is looked for on the parameter's type (e.g. @ColorOnly
		// class_124), not on the parameter itself.
		parameter.type.annotations.firstOrNull { it is ColorOnly } ?: return FORMATTING_ARGUMENT_TYPE
		return COLOR_ARGUMENT_TYPE
	}

	override fun parse(ctx: CommandContext<FabricClientCommandSource>, name: String): class_124 {
		return ctx.getArgument(name, class_124::class.java)
	}
}
