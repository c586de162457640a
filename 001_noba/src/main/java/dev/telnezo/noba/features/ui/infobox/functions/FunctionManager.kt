/*
 * Builds a case-insensitive registry of InfoBox functions once, on first use, from every generated
 * module's function list. Names and aliases share one lowercased map, so lookups through get
 * ignore case.
 */
package dev.telnezo.noba.features.ui.infobox.functions

import dev.telnezo.noba.generated.NobaInfoBoxModules

object FunctionManager {
	private val functions: Map<String, InfoBoxFunction<*>>

	init {
		val functions = NobaInfoBoxModules.collected
			.flatMap { it.functions }

		this.functions = buildMap {
			for (function in functions) {
				this.putUnique(function.name.lowercase(), function)
				for (alias in function.aliases) this.putUnique(alias.lowercase(), function)
			}
		}
	}

	private fun <K, V> MutableMap<K, V>.putUnique(key: K, value: V) {
		// A duplicate name or alias fails initialization instead of replacing the entry.
		check(key !in this) { "Key $key already exists" }
		this[key] = value
	}

	/**
	 * Returns the list of all functions currently registered.
	 */
	fun toList(): List<InfoBoxFunction<*>> = functions.values.toList()

	/**
	 * Gets the function with the given [name]
	 */
	operator fun get(name: String): InfoBoxFunction<*> = functions[name.lowercase()] ?: throw NoSuchElementException("No function with the name '$name' exists")
}
