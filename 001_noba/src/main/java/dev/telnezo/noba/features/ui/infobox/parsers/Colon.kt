/*
 * Marker token that introduces a formatter after a function call.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

object Colon : Token()
