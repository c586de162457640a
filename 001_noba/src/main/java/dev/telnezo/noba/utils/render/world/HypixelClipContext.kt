/*
 * Ray-clip context whose block and fluid shape overrides decide what a raycast started with it can
 * hit.
 */
package dev.telnezo.noba.utils.render.world

import net.minecraft.class_1297
import net.minecraft.class_1922
import net.minecraft.class_2338
import net.minecraft.class_243
import net.minecraft.class_259
import net.minecraft.class_265
import net.minecraft.class_2680
import net.minecraft.class_3610
import net.minecraft.class_3959

/**
 * Clip context that skips ignored blocks, treats every non-empty block shape as a full block
 * and never collides with fluids.
 */
internal class HypixelClipContext(start: class_243, end: class_243, entity: class_1297) : class_3959(
    start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1347, entity,
) {
    override fun method_17748(blockState: class_2680, level: class_1922, pos: class_2338): class_265 =
        if (RaycastData.shouldIgnore(blockState)) class_259.method_1073() else {
            val original = super.method_17748(blockState, level, pos)
            if (original.method_1110()) original else class_259.method_1077()
        }

    /**
     * The fluid state and position are never consulted; every fluid gets the same shape.
     */
    override fun method_17749(state: class_3610, level: class_1922, pos: class_2338): class_265 = class_259.method_1073()
}
