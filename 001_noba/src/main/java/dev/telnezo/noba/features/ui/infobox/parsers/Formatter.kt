package dev.telnezo.noba.features.ui.infobox.parsers

/**
 * Option text after ':' that the parser reads as one token.
 */
class Formatter(val value: String) : Token({ value })
