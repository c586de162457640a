/*
 * Token carrying a numeric constant, a Long or a Double from the lexer.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

class NumberConstant(val value: Number) : Token({ value })
