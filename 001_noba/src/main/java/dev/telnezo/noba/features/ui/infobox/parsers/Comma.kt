/*
 * Marker token that separates arguments inside a call's parentheses.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

object Comma : Token()
