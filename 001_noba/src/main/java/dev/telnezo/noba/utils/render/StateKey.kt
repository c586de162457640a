/*
 * Typed key whose optional, lazily supplied name shows in toString, else "unnamed".
 */
package dev.telnezo.noba.utils.render

import java.util.function.Supplier

class StateKey<T>(val name: Supplier<String>? = null) {
    override fun toString(): String =
        "StateKey(${name?.get() ?: "unnamed"})"
}
