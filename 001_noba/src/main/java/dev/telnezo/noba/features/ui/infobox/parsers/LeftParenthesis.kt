/*
 * Valueless singleton token for an opening parenthesis inside brace content.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

object LeftParenthesis : Token()
