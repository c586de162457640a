/*
 * Defines the basic helpers for info boxes: a null constant, rounding, integer and string
 * conversion, and concatenation. Most are annotated top-level functions. concat implements
 * InfoBoxFunction directly, so it walks its Arguments itself and checks each argument's type at
 * runtime.
 */
package dev.telnezo.noba.features.ui.infobox.functions.impl

import dev.telnezo.noba.features.ui.infobox.arguments.Arguments
import dev.telnezo.noba.features.ui.infobox.arguments.FunctionArgument
import dev.telnezo.noba.features.ui.infobox.arguments.StringArgument
import dev.telnezo.noba.features.ui.infobox.functions.Function
import dev.telnezo.noba.features.ui.infobox.functions.InfoBoxFunction
import dev.telnezo.noba.utils.NumberUtils.roundTo

import kotlin.math.roundToInt

internal val concat = object : InfoBoxFunction<String> {
    override val name = "concat"
    override val aliases = emptyList<String>()

    override fun invoke(arguments: Arguments): String =
        arguments.joinToString("") {
            // Each argument becomes text. String literals are used as they are, and nested
            // functions are invoked and must return a String or Char. Anything else fails through
            // error(), so one bad argument aborts the whole concat.
            when(it) {
                is StringArgument -> it.value
                is FunctionArgument<*> -> when(val result = it.invoke()) {
                    is String -> result
                    is Char -> result.toString()
                    else -> error("${it.function.name} does not return a string")
                }
                else -> error("Expected string argument, got ${it::class.simpleName} instead")
            }
        }
}

@Function(aliases = [])
fun `null`(): Void? {
    return null
}

@Function(aliases = [])
fun round(value: Number, precision: Number = 1): Double {
    return value.toDouble().roundTo(precision.toInt())
}

@Function(aliases = ["integer"])
fun int(value: Number): Int {
    return value.toDouble().roundToInt()
}

@Function(aliases = ["string"])
fun str(value: Any?): String {
    return value.toString()
}
