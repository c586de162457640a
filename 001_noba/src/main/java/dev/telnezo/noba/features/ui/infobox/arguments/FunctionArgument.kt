/*
 * Lets a parsed function call serve as an argument to another InfoBox function.
 */
package dev.telnezo.noba.features.ui.infobox.arguments

import dev.telnezo.noba.features.ui.infobox.expressions.FunctionExpression
import dev.telnezo.noba.features.ui.infobox.functions.InfoBoxFunction

data class FunctionArgument<T>(val function: InfoBoxFunction<T>, val arguments: Arguments) : Argument {
	constructor(expression: FunctionExpression<T>) : this(expression.function, expression.arguments)

	/**
	 * Re-runs the function on each call; nothing is cached here.
	 */
	operator fun invoke(): T = function(arguments)
}
