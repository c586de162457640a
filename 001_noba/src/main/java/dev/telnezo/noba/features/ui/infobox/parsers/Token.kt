/*
 * Sealed base of all lexer tokens; toString prints the type name plus the supplied value in
 * parentheses when one is given, e.g. Literal(abc).
 */
package dev.telnezo.noba.features.ui.infobox.parsers

sealed class Token(private val valueSupplier: (() -> Any)? = null) {
    override fun toString(): String {
        val typeName = checkNotNull(this::class.simpleName)
        return if (valueSupplier != null) {
            "$typeName(${valueSupplier.invoke()})"
        } else {
            typeName
        }
    }
}
