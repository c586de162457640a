/*
 * Selects where a widget group sits within its row.
 */
package dev.telnezo.noba.screens.list

enum class WidgetAlignment {
    LEFT,
    CENTER,
    RIGHT,
}
