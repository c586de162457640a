/*
 * Token carrying the raw text between double quotes, without the quotes.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

class StringConstant(val value: String) : Token({ value })
