/*
 * Valueless singleton token for an opening brace inside template content.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

object LeftBrace : Token()
