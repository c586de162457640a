/*
 * Defines the operators that info box expressions call: an if that evaluates only its chosen
 * branch, an equality test, and numeric comparisons and arithmetic. The numeric operators convert
 * both operands to Double first, so mixed inputs work together and results are Double.
 */
package dev.telnezo.noba.features.ui.infobox.functions.impl

import dev.telnezo.noba.features.ui.infobox.arguments.Arguments
import dev.telnezo.noba.features.ui.infobox.arguments.BooleanArgument
import dev.telnezo.noba.features.ui.infobox.arguments.FunctionArgument
import dev.telnezo.noba.features.ui.infobox.arguments.NumberArgument
import dev.telnezo.noba.features.ui.infobox.arguments.StringArgument
import dev.telnezo.noba.features.ui.infobox.functions.Function
import dev.telnezo.noba.features.ui.infobox.functions.InfoBoxFunction

/**
 * Written by hand over raw Arguments, so the branch arguments stay unevaluated until one is
 * picked.
 */
val if_ = object : InfoBoxFunction<Any?> {
    override val name = "if"
    override val aliases: List<String> = listOf()

    override fun invoke(arguments: Arguments): Any? {
        require(arguments.size == 3) { "Expected exactly 3 arguments, got ${arguments.size} instead" }
        // The condition is a literal boolean or a function call that must return a non-null
        // Boolean; other argument kinds are rejected.
        val condition = arguments.first().let { argument ->
            when (argument) {
                is FunctionArgument<*> -> argument().let { value ->
                    requireNotNull(value) { "Expected boolean return value, got null instead" }
                    require(value is Boolean) { "Expected boolean return value, got ${value::class.simpleName} instead" }
                    value
                }
                is BooleanArgument -> argument.value
                else -> error("Expected boolean value, got ${argument::class.simpleName} instead")
            }
        }
        val result = if (condition) arguments[1] else arguments[2]
        // A function branch is invoked only here, so the branch not taken never runs.
        return when (result) {
            is BooleanArgument -> result.value
            is StringArgument -> result.value
            is NumberArgument -> result.value
            is FunctionArgument<*> -> result()
        }
    }
}

/**
 * Plain == with no numeric conversion, so Int 1 and Double 1.0 are unequal.
 */
@Function(name = "eq", aliases = [])
fun equal(first: Any?, second: Any?) = (first == second)

@Function(aliases = [])
fun gt(left: Number, right: Number) = left.toDouble() > right.toDouble()

@Function(aliases = [])
fun gte(left: Number, right: Number) = left.toDouble() >= right.toDouble()

@Function(aliases = [])
fun lt(left: Number, right: Number) = left.toDouble() < right.toDouble()

@Function(aliases = [])
fun lte(left: Number, right: Number) = left.toDouble() <= right.toDouble()

/**
 * Division by zero gives Infinity or NaN rather than throwing; div(1, 0) is Infinity.
 */
@Function(aliases = [])
fun div(first: Number, second: Number) = first.toDouble() / second.toDouble()

@Function(aliases = [])
fun mul(first: Number, second: Number) = first.toDouble() * second.toDouble()

@Function(aliases = [])
fun add(first: Number, second: Number) = first.toDouble() + second.toDouble()

@Function(aliases = [])
fun sub(first: Number, second: Number) = first.toDouble() - second.toDouble()

/**
 * The result takes the sign of the first operand: mod(-7, 3) is -1.0.
 */
@Function(aliases = [])
fun mod(first: Number, second: Number) = first.toDouble() % second.toDouble()
