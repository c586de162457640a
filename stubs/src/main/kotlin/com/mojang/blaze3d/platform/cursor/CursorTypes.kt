// Stand-in for the window's cursor shapes (names only).
package com.mojang.blaze3d.platform.cursor

class CursorType(val name: String)

object CursorTypes {
    @JvmField val ARROW = CursorType("arrow")
    @JvmField val IBEAM = CursorType("ibeam")
    @JvmField val CROSSHAIR = CursorType("crosshair")
    @JvmField val POINTING_HAND = CursorType("pointing_hand")
    @JvmField val RESIZE_NS = CursorType("resize_ns")
    @JvmField val RESIZE_EW = CursorType("resize_ew")
    @JvmField val RESIZE_ALL = CursorType("resize_all")
    @JvmField val NOT_ALLOWED = CursorType("not_allowed")

    @JvmField val field_62455 = POINTING_HAND
    @JvmField val field_62453 = IBEAM
    @JvmField val field_62458 = RESIZE_ALL
    @JvmField val field_62456 = RESIZE_NS
    @JvmField val field_62457 = RESIZE_EW
    @JvmField val field_62459 = NOT_ALLOWED
}
