@file:JvmName("HexCodeWidgetKt")

package dev.telnezo.noba.screens.color.widgets

/**
 * The hex widget assumes every glyph, including '#', is this wide for cursor and click positions.
 */
internal const val CHAR_WIDTH = 6

/**
 * Both cases are accepted. Display always uses uppercase.
 */
internal val VALID_CHARACTERS = listOf('0' .. '9', 'a' .. 'f', 'A' .. 'F')
