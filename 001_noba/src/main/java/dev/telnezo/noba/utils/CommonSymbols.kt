/*
 * Keeps symbol characters as compile-time string constants.
 */
package dev.telnezo.noba.utils

@Suppress("MemberVisibilityCanBePrivate")
object CommonSymbols {
	const val GUILLEMOT_RIGHT: String = "»"
	const val CHECK_MARK: String = "✔"
	const val CROSS_MARK: String = "❌"
	/**
	 * Written as a UTF-16 surrogate pair because this symbol lies outside the Basic Multilingual
	 * Plane.
	 */
	const val WASTEBASKET: String = "\uD83D\uDDD1"
	const val BLACK_SQUARE: String = "■"
	const val UPWARDS_ARROW: String = "↑"
	const val CLOVER: String = "♣"
}
