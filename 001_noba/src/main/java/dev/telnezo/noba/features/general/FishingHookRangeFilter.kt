/*
 * Entity predicate that is true when LocationUtils.distanceTo to the fixed location is strictly
 * below radius, so an entity exactly radius away fails.
 */
package dev.telnezo.noba.features.general

import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.mc.LocationUtils

import net.minecraft.world.entity.Entity

class FishingHookRangeFilter(
    private val location: NobaVec,
    private val radius: Double,
) : (Entity) -> Boolean {
    override fun invoke(it: Entity) = LocationUtils.distanceTo(it, location) < radius
}
