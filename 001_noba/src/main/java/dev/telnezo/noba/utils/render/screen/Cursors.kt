/*
 * Gives readable names to cursor values held in class_11876. Each is typed as class_11875, so
 * callers like maybeRequestCursor can pass it straight to method_74037.
 */
package dev.telnezo.noba.utils.render.screen

import net.minecraft.class_11875
import net.minecraft.class_11876

@Deprecated("Replace this with the real StandardCursors type")
object Cursors {
    val POINTER: class_11875 = class_11876.field_62455
    val TEXT: class_11875 = class_11876.field_62453
    val RESIZE_UP_DOWN: class_11875 = class_11876.field_62458
    val RESIZE_VERTICAL: class_11875 = class_11876.field_62456
    val RESIZE_HORIZONTAL: class_11875 = class_11876.field_62457
    val NOT_ALLOWED: class_11875 = class_11876.field_62459
}
