package dev.telnezo.noba.features.ui.infobox.arguments

/**
 * The arguments of one function call, in order.
 */
data class Arguments(private val arguments: List<Argument>) : List<Argument> by arguments {
	/**
	 * The plain values of the arguments; function arguments are invoked.
	 */
	fun normalize(): List<Any?> = arguments.map {
		// Argument is sealed, so this check is exhaustive and a new argument kind must be added
		// here.
		when (it) {
			is BooleanArgument -> it.value
			is NumberArgument -> it.value
			is StringArgument -> it.value
			is FunctionArgument<*> -> it()
		}
	}
}
