package dev.telnezo.noba.features.ui.infobox.parsers

/**
 * A function name, looked up through FunctionManager when parsed.
 */
class Identifier(val value: String) : Token({ value })
