/*
 * Token holding a true/false value; parseArgument turns it into a BooleanArgument.
 */
package dev.telnezo.noba.features.ui.infobox.parsers

class BooleanConstant(val value: Boolean) : Token({ value })
