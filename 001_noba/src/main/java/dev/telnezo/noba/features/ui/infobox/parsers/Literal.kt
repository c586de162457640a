/*
 * Token carrying plain template text found outside braces; toString shows it.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

class Literal(val value: String) : Token({ value })
