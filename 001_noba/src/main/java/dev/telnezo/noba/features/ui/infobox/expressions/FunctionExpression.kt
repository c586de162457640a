package dev.telnezo.noba.features.ui.infobox.expressions

import dev.telnezo.noba.features.ui.infobox.arguments.Arguments
import dev.telnezo.noba.features.ui.infobox.functions.InfoBoxFunction
import dev.telnezo.noba.utils.NumberUtils

/**
 * InfoBox function expression that resolves to the function invocation.
 *
 * @param function the function being invoked
 * @param arguments the parsed arguments provided to the function
 * @param formatter a custom formatter for the [toString] representation of the resulting value
 */
data class FunctionExpression<T>(
	val function: InfoBoxFunction<T>,
	val arguments: Arguments = Arguments(emptyList()),
	val formatter: String? = null,
) : Expression<T> {
	/**
	 * Returns the value of the function using the specified [arguments].
	 *
	 * Be warned, this function performs a full re-evaluation; only call this function once per user-visible update.
	 */
	override val value get() = function(arguments)

	/**
	 * String representation of the function's output.
	 *
	 * Will use the specified [formatter] (prefixed with `%`) to allow for overriding the default Java format specifier.
	 *
	 * If no [formatter] was specified, will attempt to use a 'clean' floating-point representation that avoids
	 * trailing zeroes and the decimal.
	 *
	 * Be warned, this performs a full re-evaluation as well; only use this for user-visible components and try to
	 * avoid excessive calls to it.
	 *
	 * @see NumberUtils.cleanTrailingDecimal
	 */
	override fun toString(): String = when (formatter) {
		// The value is read once here, so the function is evaluated a single time per call.
		null -> when (val value = value) {
			is Double, is Float -> NumberUtils.cleanTrailingDecimal(value as Number)
			else -> "$value"
		}
		else -> "%$formatter".format(value)
	}
}
