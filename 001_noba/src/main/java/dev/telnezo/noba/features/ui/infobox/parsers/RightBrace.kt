/*
 * Valueless singleton token for a closing brace ending template content.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

object RightBrace : Token()
