/*
 * Builds an eye position for a class_1657 and casts a ray from it along the look direction, up to
 * maxDistance, using the world's method_17742 with a HypixelClipContext. Both functions share the
 * modern and serverPosition flags. When serverPosition is set and the receiver is a class_746,
 * position and rotation come from the last values read through LocalPlayerAccessor, so the start
 * and direction come from the same snapshot.
 */
@file:UseSerializers(serializerClasses = [BlockListKSerializer::class])

package dev.telnezo.noba.utils.render.world

import dev.telnezo.noba.mixins.accessors.LocalPlayerAccessor
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.collections.blocks.BlockListKSerializer
import dev.telnezo.noba.utils.vec
import kotlinx.serialization.UseSerializers
import net.minecraft.class_1657
import net.minecraft.class_239
import net.minecraft.class_243
import net.minecraft.class_746

/**
 * These fixed offsets apply only when modern is false, and the sneak value is chosen when
 * method_5715 returns true.
 */
private const val STANDING_EYE_HEIGHT = 1.62
private const val OLD_SNEAK_EYE_HEIGHT = 1.54

fun class_1657.eyeLocation(modern: Boolean, serverPosition: Boolean = false): NobaVec {
    val pos = if (serverPosition && this is class_746) {
        val accessor = this as LocalPlayerAccessor
        NobaVec(accessor.xLast, accessor.yLast, accessor.zLast)
    } else {
        vec
    }
    return if (modern) {
        pos.add(y = this.method_55694(method_18376()).comp_2187())
    } else {
        pos.add(y = if (method_5715()) OLD_SNEAK_EYE_HEIGHT else STANDING_EYE_HEIGHT)
    }
}

fun class_1657.hypixelRaycast(
    maxDistance: Double,
    delta: Float,
    modern: Boolean = true,
    serverPosition: Boolean = false,
): class_239 {
    val start: class_243 = this.eyeLocation(modern, serverPosition).toVec3d()
    val lookVec = if (serverPosition && this is class_746) {
        val accessor = this as LocalPlayerAccessor
        this.method_5631(accessor.xRotLast, accessor.yRotLast)
    } else {
        this.method_5828(delta)
    }
    // The end point is the start plus each look component times maxDistance, so a look of (0, 0,
    // 1) with maxDistance 5 moves the end 5 along the third axis.
    val end = start.method_1031(lookVec.field_1352 * maxDistance, lookVec.field_1351 * maxDistance, lookVec.field_1350 * maxDistance)
    val world = this.method_73183()

    return world.method_17742(HypixelClipContext(start, end, this))
}
