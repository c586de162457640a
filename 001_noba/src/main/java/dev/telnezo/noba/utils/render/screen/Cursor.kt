/*
 * Extension for class_339: when method_25405 accepts the mouse position, it requests
 * Cursors.NOT_ALLOWED if field_22763 is false, otherwise the given cursor. A null cursor requests
 * nothing.
 */
package dev.telnezo.noba.utils.render.screen

import net.minecraft.class_11875
import net.minecraft.class_332
import net.minecraft.class_339

@Deprecated("Replace this with the real CursorType type")
typealias Cursor = class_11875

fun class_339.maybeRequestCursor(graphics: class_332, mouseX: Number, mouseY: Number, cursor: class_11875?) {
    if (method_25405(mouseX.toDouble(), mouseY.toDouble())) {
        if (!field_22763) {
            graphics.method_74037(Cursors.NOT_ALLOWED)
        } else if (cursor != null) {
            graphics.method_74037(cursor)
        }
    }
}
