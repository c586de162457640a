/*
 * Fixed text expression whose value and string form are the same string.
 */
package dev.telnezo.noba.features.ui.infobox.expressions

data class LiteralExpression(override val value: String) : Expression<String> {
	override fun toString(): String = value
}
