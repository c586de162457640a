/*
 * Marker token for end of input; peek and advance also return it past the list.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

object EOF : Token()
