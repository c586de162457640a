/*
 * Accepts an entity only when it lies strictly closer than radius to a fixed location, so an
 * entity exactly at radius fails.
 */
package dev.telnezo.noba.features.general

import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.mc.LocationUtils
import net.minecraft.class_1297

class FishingHookRangePredicate(private val location: NobaVec, private val radius: Double) : (class_1297) -> Boolean {
    override fun invoke(it: class_1297): Boolean = LocationUtils.distanceTo(it, location) < radius
}
