package dev.telnezo.noba.features.ui.infobox.expressions

/**
 * Parsed expression within an InfoBox.
 *
 * Types that are used as [Expression] should be `data class`es.
 *
 * @param T the resulting value of the expression
 */
sealed interface Expression<T> {
	/**
	 * The resolved value of the expression
	 */
	val value: T
}
