package dev.telnezo.noba.features.ui.infobox.functions

import dev.telnezo.noba.features.ui.infobox.arguments.Arguments
import kotlin.reflect.KFunction
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.isSupertypeOf
import kotlin.reflect.full.starProjectedType
import kotlin.reflect.full.valueParameters
import kotlin.reflect.jvm.isAccessible

interface InfoBoxFunction<T> {
	/**
	 * Name of the function.
	 *
	 * Will be used to look up the function within the InfoBox engine, ignoring case.
	 */
	val name: String

	/**
	 * Aliases of the function.
	 *
	 * May be looked up equivalently to [name].
	 */
	val aliases: List<String>

	/**
	 * Invokes the function with the provided [arguments].
	 */
	operator fun invoke(arguments: Arguments): T

	companion object {
		/**
		 * Creates an [InfoBoxFunction] from a [KFunction].
		 *
		 * The function provided must be annotated with [Function], which can be used to specify the [name] and
		 * [aliases] of the function for the user. If no [name] is provided, the default name of the function will be
		 * used.
		 *
		 * Inputs of the function must be the exact types, with no supertypes allowed. If a type mismatch occurs at any
		 * point, invoking the function will fail.
		 */
		fun <T> of(function: KFunction<T>): InfoBoxFunction<T> {
			// Fails at creation, not at invocation, when the annotation is absent.
			val annotation = checkNotNull(function.findAnnotation<Function>()) { "Provided function does not have a @Function annotation" }
			// An empty annotation name falls back to the declared function name.
			val name = annotation.name.ifEmpty { function.name }
			val aliases = annotation.aliases.toList()
			return InvokableFunction(name, aliases, function)
		}

		private class InvokableFunction<T>(
			override val name: String,
			override val aliases: List<String>,
			private val function: KFunction<T>,
		) : InfoBoxFunction<T> {
			override fun invoke(arguments: Arguments): T {
				val functionParameters = function.valueParameters
				val inputArguments = arguments.normalize().iterator()

				val parameters = buildMap {
					for (parameter in functionParameters) {
						// Running out of inputs is allowed only for parameters that have defaults;
						// these are left out of the map so their defaults apply.
						if (!inputArguments.hasNext()) {
							check(parameter.isOptional) { "No value was provided for value ${parameter.name}" }
							continue
						}

						val value = inputArguments.next()
						// A null input fills a nullable parameter with null; for a non-nullable
						// optional one the entry is left out, so its default is used instead.
						if (value == null) {
							check(parameter.type.isMarkedNullable || parameter.isOptional) {
								"${parameter.name} does not permit null values"
							}
							if (parameter.type.isMarkedNullable) {
								this[parameter] = null
							}
							continue
						}

						val expectedType = parameter.type
						// Only the runtime class is compared, so generic type arguments are not
						// checked.
						val providedType = value::class.starProjectedType
						// Subtypes of the declared type pass; for example, an Int passes where
						// Number is expected. Extra inputs beyond the last parameter are ignored.
						check(expectedType.isSupertypeOf(providedType)) {
							"Invalid type provided for ${parameter.name}: expected $expectedType, got $providedType instead"
						}

						this[parameter] = value
					}
				}

				// Needed so that callBy also reaches non-public functions.
				function.isAccessible = true
				@Suppress("UNCHECKED_CAST")
				return function.callBy(parameters) as T
			}
		}
	}
}
